package com.ironsource.mediationsdk.adunit.events;

/**
 * Stand-in for the ad SDK's map helper that the ad event reporter calls.
 */
public final class f_2 {
    /** A new map holding the one entry key = value. */
    public static java.util.HashMap<String, Object> q(String key, Object value) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }
}
