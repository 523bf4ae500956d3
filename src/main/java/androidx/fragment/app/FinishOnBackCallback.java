package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back callback whose action depends on type; types 1 and 2 finish the activity it holds. */
public final class FinishOnBackCallback extends OnBackPressedCallback {

    public final Object target;
    public final int type;

    public FinishOnBackCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void handleOnBackPressed() {
        // For types 1 and 2 the target must be an Activity, or the cast throws; other types do
        // nothing.
        if (type == 1 || type == 2) {
            ((Activity) target).finish();
        }
    }
}
