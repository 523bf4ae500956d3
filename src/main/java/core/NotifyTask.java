package core;

import android.app.Notification;

/** A notification to hand to the side channel. */
public final class NotifyTask {

    /**
     * The package it was posted for; the side channel logs it.
     */
    public final String packageName;
    public final Notification notification;

    public NotifyTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
