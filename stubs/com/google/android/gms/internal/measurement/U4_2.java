package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Stand-in for the measurement SDK's TCF flag holder (obfuscated name kept): d supplies its flags. */
public final class U4_2 {
    public static final Supplier<Object> d = X4_2::new;
}
