package components;

import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;

import tasks.PendingTask;

/**
 * The in-app update manager. fetch gives the update availability: 1 no update, 2 an update is
 * available, 3 an update is already in progress.
 */
public interface AppComponent {

    /**
     * Listeners get the availability code, 1, 2 or 3, on the executor they were added with.
     */
    PendingTask<Integer> fetch();

    /** Starts the immediate update flow; its result comes back through the launcher's callback. */
    void startUpdateFlowForResult(ActivityResultLauncher<IntentSender> launcher);
}
