/*
 * Moves a view horizontally by offset pixels through the platform call.
 */
package core;

import android.view.View;

/** View helpers. */
public final class ViewCompat {

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
