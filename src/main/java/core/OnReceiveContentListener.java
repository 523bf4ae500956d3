package core;

import android.view.View;

/** Told the window insets that reach a view. */
public interface OnReceiveContentListener {

    /**
     * Returns the insets left for the view, which may be the ones given.
     */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
