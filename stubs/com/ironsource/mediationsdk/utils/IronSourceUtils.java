package com.ironsource.mediationsdk.utils;

/**
 * Stand-in for the ad SDK's utilities: the current time stamp in milliseconds, and a one-entry map.
 */
public final class IronSourceUtils {
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /** A new map holding the one entry key = value. */
    public static java.util.HashMap<String, Object> mapOf(String key, Object value) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }
}
