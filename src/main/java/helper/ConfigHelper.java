/*
 * Throttles by wall-clock time: recordAdShown stores the current time and isReady compares the gap
 * since then with the interval fixed in the constructor.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import util.AdTimeUtils;

/**
 * Keeps the time something last happened (an ad shown, a config sync), in milliseconds, in the
 * preferences file prefsName under key, and says whether the interval has passed since. The
 * interval is in seconds. Nothing stored yet counts as long ago.
 */
public class ConfigHelper {
    private final SharedPreferences prefs;
    private final long intervalMillis;
    private final String key;

    public ConfigHelper(Context context, int intervalSeconds, String prefsName, String key) {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The long literal makes the multiplication 64-bit, so large intervals can't overflow int;
        // 3600 seconds becomes 3,600,000.
        this.intervalMillis = intervalSeconds * 1000L;
        this.key = key;
    }

    /** True once the interval has passed since the stored time. */
    public boolean isReady() {
        // With nothing stored the time is 0, so the check passes; a stored time ahead of the clock
        // gives a negative gap and fails.
        return AdTimeUtils.now() - prefs.getLong(key, 0L) >= intervalMillis;
    }

    /** Stores now as the time it last happened. */
    public void recordAdShown() {
        prefs.edit().putLong(key, AdTimeUtils.now()).apply();
    }
}
