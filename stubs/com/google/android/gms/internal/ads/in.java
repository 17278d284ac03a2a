package com.google.android.gms.internal.ads;

/** Stand-in for the consent SDK's form error: d is its message. */
public final class in {
    public final String d;

    public in(String message) {
        this.d = message;
    }
}
