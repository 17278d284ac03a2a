package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's triggers feature switch (obfuscated name kept): on in this build. */
public final class B4_2 {
    public static boolean a() {
        return true;
    }
}
