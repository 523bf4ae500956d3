package navigation;

import android.view.MenuItem;

/** Told when a navigation drawer item is selected. */
public interface ItemSelectedListener {

    /**
     * Returns true when the selection was handled.
     */
    boolean onNavigationItemSelected(MenuItem item);
}
