package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Stand-in for the measurement SDK's session-ID flag holder (obfuscated name kept): d supplies its flags. */
public final class I4_2 {
    public static final Supplier<Object> d = L4_2::new;
}
