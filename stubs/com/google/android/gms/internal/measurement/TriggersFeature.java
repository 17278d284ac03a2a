package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's triggers feature switch: always on, so reading it does nothing. */
public final class TriggersFeature {
    public static void read() {
    }
}
