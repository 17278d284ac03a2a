package com.google.firebase.crashlytics.internal.common;

/** Stand-in for the Crashlytics core: its start time and its controller. */
public final class CrashlyticsCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashlyticsController controller;

    public CrashlyticsCore(CrashlyticsController controller) {
        this.controller = controller;
    }
}
