package com.ironsource.mediationsdk.events;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's event record: id, time and JSON fields.
 */
public final class EventData {
    public final int id;
    public final long timestamp;
    public final JSONObject data;

    public EventData(int id, long timestamp, JSONObject data) {
        this.id = id;
        this.timestamp = timestamp;
        this.data = data;
    }
}
