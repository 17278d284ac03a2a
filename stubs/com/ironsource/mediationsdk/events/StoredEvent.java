package com.ironsource.mediationsdk.events;

/**
 * Stand-in for the ad SDK's stored event: its id, time and JSON text of additional fields.
 */
public final class StoredEvent {
    private final int id;
    private final long time;
    private final String text;

    public StoredEvent(int id, long time, String text) {
        this.id = id;
        this.time = time;
        this.text = text;
    }

    public int getEventId() {
        return id;
    }

    public long getTimeStamp() {
        return time;
    }

    public String getAdditionalData() {
        return text;
    }
}
