// Stand-in for an AndroidX Fragment class (served only as an AAR, renamed by R8) whose manager runs
// pending actions.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class s_2 {

    /** The fragment manager. */
    public final Manager i = new Manager();

    public static final class Manager {

        public final List<Runnable> pendingActions = new ArrayList<>();

        /** Runs the pending actions, then forgets them. */
        public void L() {
            List<Runnable> actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
            actions.forEach(Runnable::run);
        }
    }
}
