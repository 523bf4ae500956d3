package messaging;

import library.version.ObjectWrapper;

/** The notification part of a message, read from its notification params. */
public final class MessageNotification {

    public final String title;
    public final String body;

    public MessageNotification(ObjectWrapper params) {
        // Both are read once here; later changes to params do not reach these fields.
        this.title = params.getString("gcm.n.title");
        this.body = params.getString("gcm.n.body");
    }
}
