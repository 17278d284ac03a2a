package app.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ironsource.mediationsdk.a.b_2;
import com.ironsource.mediationsdk.a.c_2;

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
    private final b_2 reporter = new b_2("outcome", new OutcomeReporter(1), new JSONObject());

    @After
    public void stop() {
        reporter.A.quit();
    }

    private void idle() {
        shadowOf(reporter.A.getLooper()).idle();
    }

    @Test
    public void buildPayloadWrapsEventsInACopyOfBaseParams() throws Exception {
        JSONObject base = new JSONObject().put("appKey", "k");
        ArrayList<c_2> events = new ArrayList<>(Arrays.asList(
                new c_2(7, 100, "{\"placement\":\"P\",\"eventId\":1}"),
                new c_2(8, 200, "not json"), new c_2(9, 300, "")));
        JSONObject payload = new JSONObject(new OutcomeReporter(1).buildPayload(events, base));
        assertEquals("k", payload.get("appKey"));
        assertTrue(payload.has("timestamp"));
        JSONArray list = payload.getJSONArray("events");
        assertEquals(2, list.length());
        assertEquals("P", list.getJSONObject(0).get("placement"));
        assertEquals(7, list.getJSONObject(0).getInt("eventId"));
        assertEquals(100, list.getJSONObject(0).getLong("timestamp"));
        assertEquals(9, list.getJSONObject(1).getInt("eventId"));
        assertEquals("{\"appKey\":\"k\"}", base.toString());
    }

    @Test
    public void typeTwoPutsEventsUnderInterstitialEvents() throws Exception {
        JSONObject payload = new JSONObject(new OutcomeReporter(2).buildPayload(null, null));
        assertEquals(0, payload.getJSONArray("InterstitialEvents").length());
        assertFalse(payload.has("events"));
    }

    @Test
    public void comparatorOrdersByTime() {
        List<c_2> events = Arrays.asList(new c_2(1, 300, ""), new c_2(2, 100, ""), new c_2(3, 200, ""));
        events.sort(new EventTimestampComparator());
        assertEquals(2, events.get(0).a());
        assertEquals(3, events.get(1).a());
        assertEquals(1, events.get(2).a());
        // two events at the same time compare equal
        assertEquals(0, new EventTimestampComparator().compare(events.get(0), new c_2(4, 100, "")));
    }

    @Test
    public void sendResultRecountsOnSuccessAndStoresBackOnFailure() {
        reporter.d.add(reporter.y, Arrays.asList(new c_2(1, 1, "")));
        reporter.g.add(new c_2(2, 2, ""));
        ArrayList<c_2> sent = new ArrayList<>(Arrays.asList(new c_2(3, 3, ""), new c_2(4, 4, "")));
        OutcomeSendListener listener = new OutcomeSendListener(reporter);
        listener.a(sent, true);
        idle();
        assertEquals(2, reporter.h);
        listener.a(sent, false);
        idle();
        assertEquals(3, reporter.d.a(reporter.y).size());
    }

    @Test
    public void flushTaskSendsStoredAndWaitingEvents() throws Exception {
        reporter.d.add(reporter.y, Arrays.asList(new c_2(1, 1, "")));
        reporter.g.add(new c_2(2, 2, ""));
        reporter.h = 2;
        OutcomeFlushTask task = new OutcomeFlushTask();
        task.reporter = reporter;
        task.run();
        idle();
        assertEquals(2, new JSONObject(reporter.sent.get(0)).getJSONArray("events").length());
        assertTrue(reporter.g.isEmpty());
        assertEquals(0, reporter.h);
    }
}
