package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement SDK's start-up parameters (obfuscated name kept): origin g, bundle i. */
public final class c0_2 {
    public final String g;
    public final Bundle i;

    public c0_2(String g, Bundle i) {
        this.g = g;
        this.i = i;
    }
}
