/*
 * Gets the NotificationManager system service by class lookup, which needs API 23.
 */
package services;

import android.app.NotificationManager;
import android.content.Context;

/** Looks up system services. */
public final class ServiceLookup {

    public static NotificationManager getNotificationService(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
