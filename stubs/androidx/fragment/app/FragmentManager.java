// Stand-in for AndroidX Fragment's FragmentManager (served only as an AAR): it runs pending actions.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentManager {

    public final List<Runnable> pendingActions = new ArrayList<>();

    /** Runs the pending actions, then forgets them. */
    public void executePendingTransactions() {
        // AndroidX's version returns a boolean.
        List<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        actions.forEach(Runnable::run);
    }
}
