package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's TCF flags (obfuscated name kept). */
public final class X4_2 {
}
