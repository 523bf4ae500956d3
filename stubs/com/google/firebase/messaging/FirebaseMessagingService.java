// Stand-in for Firebase Messaging's service (served only as an AAR): a plain Service. The host that
// would deliver messages is not here; a caller hands each message to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import messaging.IncomingMessage;

public abstract class FirebaseMessagingService extends Service {

    public abstract void onMessageReceived(IncomingMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, unlike Firebase's service.
        return null;
    }
}
