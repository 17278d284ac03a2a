package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Stand-in for the measurement SDK's session-ID flag holder: FLAGS supplies its flags. */
public final class SessionIdFeature {
    public static final Supplier<Object> FLAGS = SessionIdFlags::new;
}
