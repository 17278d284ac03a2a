package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Stand-in for the measurement SDK's TCF flag holder: FLAGS supplies its flags. */
public final class TcfFeature {
    public static final Supplier<Object> FLAGS = TcfFlags::new;
}
