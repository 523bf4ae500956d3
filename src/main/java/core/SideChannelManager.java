package core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * Side-channel notification services exist only before API 19, below this app's minimum, so its
 * handler takes message 0 (a NotifyTask) and logs that no side channel can take it.
 */
public final class SideChannelManager {

    public final Handler handler;

    public SideChannelManager(Context context) {
        // Runs on the main thread; returning false for other codes leaves them to the handler's
        // own handling.
        this.handler = new Handler(context.getMainLooper(), message -> {
            if (message.what != 0) {
                return false;
            }
            // Message 0's obj must be a NotifyTask, or this cast throws.
            NotifyTask task = (NotifyTask) message.obj;
            Log.w("NotifManCompat", "No side channel service for " + task.packageName);
            return true;
        });
    }
}
