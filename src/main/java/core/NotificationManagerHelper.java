package core;

import android.app.NotificationManager;
import android.content.Context;

/** Posts through the platform manager; the side channel is shared by all callers. */
public final class NotificationManagerHelper {

    /**
     * Guards sideChannelManager, which starts null and is shared by all callers.
     */
    public static final Object sideChannelLock = new Object();
    public static SideChannelManager sideChannelManager;

    public final NotificationManager manager;

    public NotificationManagerHelper(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }
}
