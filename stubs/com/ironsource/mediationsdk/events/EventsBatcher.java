package com.ironsource.mediationsdk.events;

import android.os.Handler;

import app.outcome.BaseOutcomeReporter;
import app.outcome.EventTimestampComparator;
import app.outcome.OutcomeHandlerThread;
import app.outcome.OutcomeSendListener;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's outcome event batcher: events wait in localEvents and in eventStore
 * (table tableName); sendEvents sends them as one batch, which this stand-in keeps in sent (nothing
 * goes to a network).
 */
public class EventsBatcher {
    // Runs the send results.
    public final OutcomeHandlerThread eventThread;
    public final EventStore eventStore = new EventStore();
    public final String tableName;
    // Events not yet stored.
    public final ArrayList<StoredEvent> localEvents = new ArrayList<>();
    // Events waiting to be sent.
    public int totalEvents;
    public final BaseOutcomeReporter outcome;
    public final JSONObject params;
    public final ArrayList<String> sent = new ArrayList<>();

    public EventsBatcher(String table, BaseOutcomeReporter outcome, JSONObject params) {
        tableName = table;
        this.outcome = outcome;
        this.params = params;
        eventThread = new OutcomeHandlerThread(table);
        eventThread.start();
        eventThread.handler = new Handler(eventThread.getLooper());
    }

    /** Stores events back for a later batch. */
    public void storeEvents(ArrayList<StoredEvent> events) {
        eventStore.add(tableName, events);
    }

    /** Sends the stored and waiting events, oldest first, as one batch. */
    public static void sendEvents(EventsBatcher reporter) {
        ArrayList<StoredEvent> events = reporter.eventStore.take(reporter.tableName);
        synchronized (reporter.localEvents) {
            events.addAll(reporter.localEvents);
            reporter.localEvents.clear();
        }
        if (events.isEmpty()) {
            return;
        }
        Collections.sort(events, new EventTimestampComparator());
        String payload = reporter.outcome.buildPayload(events, reporter.params);
        boolean sent = !payload.isEmpty();
        if (sent) {
            reporter.sent.add(payload);
        }
        new OutcomeSendListener(reporter).onEventsSenderResult(events, sent);
    }
}
