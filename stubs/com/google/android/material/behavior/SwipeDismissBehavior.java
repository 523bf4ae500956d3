// Stand-in for Material's SwipeDismissBehavior (served only as an AAR).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {

    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;

    /** The swipe direction: start to end, end to start, or 2 for either. */
    public int swipeDirection;

    /** Whether the view may be swiped away: any view may. */
    public boolean canSwipeDismissView(View view) {
        return view != null;
    }
}
