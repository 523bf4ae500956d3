// Stand-in for Material's SwipeDismissBehavior (served only as an AAR, its members renamed by R8).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {

    /** The swipe direction: 0 start to end, 1 end to start, 2 either. */
    public int i;

    /** Whether the view may be swiped away: any view may. */
    public boolean w(View view) {
        return view != null;
    }
}
