package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's session-ID flags (obfuscated name kept). */
public final class L4_2 {
}
