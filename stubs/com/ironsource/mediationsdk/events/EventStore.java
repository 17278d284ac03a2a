package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the ad SDK's event database: events kept per table, in memory.
 */
public final class EventStore {
    private final HashMap<String, ArrayList<StoredEvent>> tables = new HashMap<>();

    /** A copy of the events stored in table. */
    public synchronized ArrayList<StoredEvent> load(String table) {
        ArrayList<StoredEvent> events = tables.get(table);
        return events != null ? new ArrayList<>(events) : new ArrayList<>();
    }

    public synchronized void add(String table, List<StoredEvent> events) {
        tables.computeIfAbsent(table, k -> new ArrayList<>()).addAll(events);
    }

    /** Removes and returns the events of table. */
    public synchronized ArrayList<StoredEvent> take(String table) {
        ArrayList<StoredEvent> events = tables.remove(table);
        return events != null ? events : new ArrayList<>();
    }
}
