package com.ironsource.mediationsdk.logger;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: writes to android.util.Log.
 */
public enum IronLog {
    /**
     * Only INTERNAL and error exist here; IronSource's IronLog has more levels and methods.
     */
    INTERNAL;

    public void error(String message) {
        Log.e("IronSource", message);
    }
}
