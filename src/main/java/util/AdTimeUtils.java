/*
 * Static wall-clock source that is never instantiated; its value jumps if the device clock is
 * changed.
 */
package util;

/** The clock the ad timings read. */
public final class AdTimeUtils {
    private AdTimeUtils() {
    }

    /** Milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
