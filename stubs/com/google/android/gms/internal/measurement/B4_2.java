package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's triggers feature switch (obfuscated name kept): always on, so the check does nothing. */
public final class B4_2 {
    public static void a() {
    }
}
