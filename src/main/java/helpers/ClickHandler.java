package helpers;

import android.app.Activity;
import android.view.View;

/** Click listener whose action depends on type; type 4 finishes the activity it holds. */
public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Other types do nothing; for type 4 the target must be an Activity.
        if (type == 4) {
            ((Activity) target).finish();
        }
    }
}
