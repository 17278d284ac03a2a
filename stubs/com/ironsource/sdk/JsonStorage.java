package com.ironsource.sdk;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's JSON storage: holds one JSON object in memory.
 */
public final class JsonStorage {
    private JSONObject json = new JSONObject();

    public synchronized JSONObject read() {
        return json;
    }

    public synchronized void write(JSONObject json) {
        this.json = json;
    }
}
