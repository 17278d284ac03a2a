package app.measurement.internal;

import android.content.Context;

/**
 * Stand-in for the measurement SDK's flag context holder: the context flag values are read with;
 * null until the SDK is started, so flags answer their defaults.
 */
public final class FlagContext {
    public static volatile Context context;
}
