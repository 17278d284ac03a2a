/*
 * Tests outcome batching: OutcomeReporter builds JSON payloads, EventTimestampComparator orders
 * stored events, OutcomeSendListener reconciles counts after a send, and OutcomeFlushTask sends
 * everything pending. Work posted to the batcher's event thread runs only when idle drains its
 * looper.
 */
package app.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ironsource.mediationsdk.events.EventsBatcher;
import com.ironsource.mediationsdk.events.StoredEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutcomeTest {
    private final EventsBatcher reporter = new EventsBatcher("outcome", new OutcomeReporter(1), new JSONObject());

    @After
    public void stop() {
        // Quitting the event thread after each test keeps it from outliving that test.
        reporter.eventThread.quit();
    }

    private void idle() {
        shadowOf(reporter.eventThread.getLooper()).idle();
    }

    @Test
    public void buildPayloadWrapsEventsInACopyOfBaseParams() throws Exception {
        JSONObject base = new JSONObject().put("appKey", "k");
        // Only the first event's data parses; not json is dropped and the empty string becomes an
        // empty object, so two of three events remain. Each kept event gets its stored id and
        // time, so 7 replaces the eventId 1 inside its data.
        ArrayList<StoredEvent> events = new ArrayList<>(Arrays.asList(
                new StoredEvent(7, 100, "{\"placement\":\"P\",\"eventId\":1}"),
                new StoredEvent(8, 200, "not json"), new StoredEvent(9, 300, "")));
        JSONObject payload = new JSONObject(new OutcomeReporter(1).buildPayload(events, base));
        assertEquals("k", payload.get("appKey"));
        assertTrue(payload.has("timestamp"));
        JSONArray list = payload.getJSONArray("events");
        assertEquals(2, list.length());
        assertEquals("P", list.getJSONObject(0).get("placement"));
        assertEquals(7, list.getJSONObject(0).getInt("eventId"));
        assertEquals(100, list.getJSONObject(0).getLong("timestamp"));
        assertEquals(9, list.getJSONObject(1).getInt("eventId"));
        // The base parameters are copied, not changed.
        assertEquals("{\"appKey\":\"k\"}", base.toString());
    }

    @Test
    public void typeTwoPutsEventsUnderInterstitialEvents() throws Exception {
        // Type 2 names the list InterstitialEvents, and null events and base still produce an
        // empty list.
        JSONObject payload = new JSONObject(new OutcomeReporter(2).buildPayload(null, null));
        assertEquals(0, payload.getJSONArray("InterstitialEvents").length());
        assertFalse(payload.has("events"));
    }

    @Test
    public void comparatorOrdersByTime() {
        // Times 300, 100 and 200 sort ascending to ids 2, 3, 1.
        List<StoredEvent> events = Arrays.asList(new StoredEvent(1, 300, ""), new StoredEvent(2, 100, ""), new StoredEvent(3, 200, ""));
        events.sort(new EventTimestampComparator());
        assertEquals(2, events.get(0).getEventId());
        assertEquals(3, events.get(1).getEventId());
        assertEquals(1, events.get(2).getEventId());
        // two events at the same time compare equal
        assertEquals(0, new EventTimestampComparator().compare(events.get(0), new StoredEvent(4, 100, "")));
    }

    @Test
    public void sendResultRecountsOnSuccessAndStoresBackOnFailure() {
        reporter.eventStore.add(reporter.tableName, Arrays.asList(new StoredEvent(1, 1, "")));
        reporter.localEvents.add(new StoredEvent(2, 2, ""));
        ArrayList<StoredEvent> sent = new ArrayList<>(Arrays.asList(new StoredEvent(3, 3, ""), new StoredEvent(4, 4, "")));
        OutcomeSendListener listener = new OutcomeSendListener(reporter);
        // On success the total is recounted from storage plus waiting events, 1 + 1 = 2, not from
        // the sent list.
        listener.onEventsSenderResult(sent, true);
        idle();
        assertEquals(2, reporter.totalEvents);
        // On failure the two sent events go back to storage, giving 1 + 2 = 3.
        listener.onEventsSenderResult(sent, false);
        idle();
        assertEquals(3, reporter.eventStore.load(reporter.tableName).size());
    }

    @Test
    public void flushTaskSendsStoredAndWaitingEvents() throws Exception {
        reporter.eventStore.add(reporter.tableName, Arrays.asList(new StoredEvent(1, 1, "")));
        reporter.localEvents.add(new StoredEvent(2, 2, ""));
        reporter.totalEvents = 2;
        OutcomeFlushTask task = new OutcomeFlushTask();
        task.reporter = reporter;
        // The one stored and one waiting event go out as one payload of 2 events; the waiting list
        // and the count are then cleared.
        task.run();
        idle();
        assertEquals(2, new JSONObject(reporter.sent.get(0)).getJSONArray("events").length());
        assertTrue(reporter.localEvents.isEmpty());
        assertEquals(0, reporter.totalEvents);
    }
}
