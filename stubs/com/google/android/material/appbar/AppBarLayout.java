// Stand-in for Material's AppBarLayout (served only as an AAR, its fields renamed by R8): a vertical
// LinearLayout that keeps its last window insets and its status-bar drawable.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import core.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {

    /** The last window insets. */
    public WindowInsetsCompat l;
    /** The status-bar foreground drawable. */
    public Drawable z;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getTopInset() {
        return l == null ? 0 : l.insets.getSystemWindowInsetTop();
    }
}
