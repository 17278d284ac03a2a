package Q1;

import android.content.Context;

/**
 * Stand-in for the measurement SDK's flag context holder (obfuscated name kept): the context flag
 * values are read with; null until the SDK is started, so flags answer their defaults.
 */
public final class F_2 {
    public static volatile Context c;
}
