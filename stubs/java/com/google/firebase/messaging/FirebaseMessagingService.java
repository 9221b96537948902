// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging does
// not resolve here). A plain android.app.Service with the two callbacks the app overrides. No
// message arrives on its own: a test builds a RemoteMessage and calls onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Returns null, where Firebase's messaging service returns a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
