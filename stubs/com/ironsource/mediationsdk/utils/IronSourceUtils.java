package com.ironsource.mediationsdk.utils;

/**
 * Stand-in for the ad SDK's utilities: the current time stamp in milliseconds.
 */
public final class IronSourceUtils {
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
