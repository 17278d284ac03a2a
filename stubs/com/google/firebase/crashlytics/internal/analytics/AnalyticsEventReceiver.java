package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event receiver. */
public interface AnalyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
