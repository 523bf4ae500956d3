/*
 * The caller fills the public fields, and build then copies them into a Notification.Builder on
 * channelId. Until build runs, the auto-cancel choice is kept only as a bit in notification.flags.
 */
package core;

import android.app.Notification;
import android.content.Context;

/**
 * Collects a notification's parts; the small icon, sound and audio attributes are set on the
 * notification field directly. build makes the platform notification on the channel.
 */
public final class NotificationBuilder {

    public static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int color;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Text longer than 5120 characters is cut to its first 5120, so 6000 characters become 5120;
     * null and shorter text come back unchanged.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /**
     * Sets or clears only the FLAG_AUTO_CANCEL bit and leaves every other flag bit as it was;
     * build reads this bit back.
     */
    public void setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public Notification build() {
        // The Notification.Builder constructor that takes a channel id needs API 26.
        return new Notification.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setColor(color)
                .setSmallIcon(notification.icon)
                .setSound(notification.sound, notification.audioAttributes)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .build();
    }
}
