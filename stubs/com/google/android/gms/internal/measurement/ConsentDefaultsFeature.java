package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's consent-defaults feature switch: always on, so reading it does nothing. */
public final class ConsentDefaultsFeature {
    public static void read() {
    }
}
