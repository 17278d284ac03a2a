package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics: one instance per process; the app only obtains it. */
public final class FirebaseAnalytics {
    public static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
