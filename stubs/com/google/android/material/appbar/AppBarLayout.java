// Stand-in for Material's AppBarLayout (served only as an AAR): a vertical LinearLayout that
// keeps its last window insets and its status-bar drawable.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import core.WindowInsetsCompat;

public class AppBarLayout extends LinearLayout {

    public WindowInsetsCompat lastInsets;
    public Drawable statusBarForeground;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getTopInset() {
        return lastInsets == null ? 0 : lastInsets.insets.getSystemWindowInsetTop();
    }
}
