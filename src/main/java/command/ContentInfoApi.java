package command;

import android.view.View;

/** An action performed on a view; true when it was done. */
public interface ContentInfoApi {

    /**
     * Returns false when the action was not done on this view.
     */
    boolean perform(View view);
}
