package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's TCF flags. */
public final class TcfFlags {
}
