package com.ironsource.mediationsdk.a;

import android.os.Handler;

import app.outcome.BaseOutcomeReporter;
import app.outcome.EventTimestampComparator;
import app.outcome.OutcomeHandlerThread;
import app.outcome.OutcomeSendListener;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's outcome event batcher: events wait in g and in the store d (table y);
 * f sends them as one batch, which this stand-in keeps in sent (nothing goes to a network).
 */
public class b_2 {
    // Runs the send results.
    public final OutcomeHandlerThread A;
    public final EventStore d = new EventStore();
    public final String y;
    // Events not yet stored.
    public final ArrayList<c_2> g = new ArrayList<>();
    // Events waiting to be sent.
    public int h;
    public final BaseOutcomeReporter outcome;
    public final JSONObject params;
    public final ArrayList<String> sent = new ArrayList<>();

    public b_2(String table, BaseOutcomeReporter outcome, JSONObject params) {
        y = table;
        this.outcome = outcome;
        this.params = params;
        A = new OutcomeHandlerThread(table);
        A.start();
        A.handler = new Handler(A.getLooper());
    }

    /** Stores events back for a later batch. */
    public void h(ArrayList<c_2> events) {
        d.add(y, events);
    }

    /** Sends the stored and waiting events, oldest first, as one batch. */
    public static void f(b_2 reporter) {
        ArrayList<c_2> events = reporter.d.take(reporter.y);
        synchronized (reporter.g) {
            events.addAll(reporter.g);
            reporter.g.clear();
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
        new OutcomeSendListener(reporter).a(events, sent);
    }
}
