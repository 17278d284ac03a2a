package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics: one instance per process; the app only obtains it. */
public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;
    public final Context context;

    FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }
}
