package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's consent-defaults feature switch (obfuscated name kept): on in this build. */
public final class A3_2 {
    public static boolean a() {
        return true;
    }
}
