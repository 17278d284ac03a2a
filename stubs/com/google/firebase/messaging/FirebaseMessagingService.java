/*
 * onMessageReceived is abstract in this stub, while Firebase gives it an empty default body that
 * subclasses may leave alone.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service: the host starts it with a message in the start
 * intent's extras, and the service hands that message to onMessageReceived(...).
 */
public abstract class FirebaseMessagingService extends Service {
    /** A message has arrived. */
    public abstract void onMessageReceived(RemoteMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
