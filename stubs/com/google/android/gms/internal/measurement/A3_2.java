package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's consent-defaults feature switch (obfuscated name kept): always on, so the check does nothing. */
public final class A3_2 {
    public static void a() {
    }
}
