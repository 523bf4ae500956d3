package helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/** The push notifications' channel. */
public final class ChannelHelper {

    /** Its id, hpa, is the one the notification builder posts on. */
    public static NotificationChannel createChannel() {
        // High importance lets its notifications show as heads-up.
        return new NotificationChannel("hpa", "hpa", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.enableLights(true);
        // The light colour is used only because lights are enabled on the line before.
        channel.setLightColor(Color.parseColor("#275C4A"));
    }
}
