package com.ironsource.mediationsdk.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the ad SDK's event database: events kept per table, in memory.
 */
public final class EventStore {
    private final HashMap<String, ArrayList<c_2>> tables = new HashMap<>();

    /** A copy of the events stored in table. */
    public synchronized ArrayList<c_2> a(String table) {
        ArrayList<c_2> events = tables.get(table);
        return events != null ? new ArrayList<>(events) : new ArrayList<>();
    }

    public synchronized void add(String table, List<c_2> events) {
        tables.computeIfAbsent(table, k -> new ArrayList<>()).addAll(events);
    }

    /** Removes and returns the events of table. */
    public synchronized ArrayList<c_2> take(String table) {
        ArrayList<c_2> events = tables.remove(table);
        return events != null ? events : new ArrayList<>();
    }
}
