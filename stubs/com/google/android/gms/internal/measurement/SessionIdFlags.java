package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's session-ID flags. */
public final class SessionIdFlags {
}
