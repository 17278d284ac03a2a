package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import z3.t_2;

/**
 * Stand-in for Firebase Cloud Messaging's service: the host starts it with a message in the start
 * intent's extras, and the service hands that message to c(...).
 */
public abstract class FirebaseMessagingService extends Service {
    /** A message has arrived. */
    public abstract void c(t_2 message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            c(new t_2(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
