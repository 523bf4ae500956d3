package messaging;

import android.os.Bundle;

/** A received push message: its data, and its notification once one is known. */
public final class IncomingMessage {

    public final Bundle data;
    /**
     * Null until the notification part has been read.
     */
    public MessageNotification notification;

    public IncomingMessage(Bundle data) {
        this.data = data;
    }
}
