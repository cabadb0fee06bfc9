/*
 * Stand-in for Firebase Cloud Messaging's service, which is not served here: an Android Service
 * whose subclasses are told of a new push token. No token or message arrives from a server.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each new token of this app instance. */
    public void onNewToken(String token) {
    }
}
