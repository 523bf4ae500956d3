package task;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Runnable on a view whose action depends on type; type 4 shows the soft keyboard for it. */
public final class ViewRunnable implements Runnable {

    public final int type;
    public final View view;

    public ViewRunnable(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void run() {
        if (type == 4) {
            // The view should be focused and attached, or no keyboard may appear; 0 passes no
            // flags.
            view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 0);
        }
    }
}
