package core;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers. */
public final class ViewCompat {

    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
