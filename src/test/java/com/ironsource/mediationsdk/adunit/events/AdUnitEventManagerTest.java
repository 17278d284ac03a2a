/*
 * Checks that AdUnitEventManager gives each event an id from its ad unit and source, drops events
 * that get no id, and otherwise sends the event's data merged over the provider's common params.
 * Interstitial events land in DefaultEventSender's list, and rewarded video events in
 * RewardedEventSender's, which the offerwall manager also uses. Both lists belong to singletons,
 * so they are cleared before each test. The provider lambda counts its calls in asked.
 */
package com.ironsource.mediationsdk.adunit.events;

import static com.ironsource.mediationsdk.IronSource.AD_UNIT.BANNER;
import static com.ironsource.mediationsdk.IronSource.AD_UNIT.INTERSTITIAL;
import static com.ironsource.mediationsdk.IronSource.AD_UNIT.OFFERWALL;
import static com.ironsource.mediationsdk.IronSource.AD_UNIT.REWARDED_VIDEO;
import static com.ironsource.mediationsdk.adunit.events.AdUnitEventManager.EventSource.MEDIATION;
import static com.ironsource.mediationsdk.adunit.events.AdUnitEventManager.EventSource.PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.DefaultEventSender;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.RewardedEventSender;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnitEventManagerTest {
    private final HashMap<String, Object> common = new HashMap<>();
    /**
     * Starts at 0 in every test because JUnit makes a new instance per test method.
     */
    private int asked;
    /**
     * Aliases the singleton sender's own list, so events from every manager in any test collect
     * here until cleared.
     */
    private final ArrayList<EventData> isSent = DefaultEventSender.getInstance().sent;
    private final ArrayList<EventData> rvSent = RewardedEventSender.getInstance().sent;

    @Before
    public void clearSenders() {
        isSent.clear();
        rvSent.clear();
    }

    private AdUnitEventManager manager(IronSource.AD_UNIT unit, AdUnitEventManager.EventSource source) {
        // The provider ignores the event and returns the same common map each time, so whatever a
        // test puts in common before sending reaches every event.
        return new AdUnitEventManager(unit, source, event -> {
            asked++;
            return common;
        });
    }

    private static HashMap<String, Object> data(String key, Object value) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(key, value);
        return data;
    }

    @Test
    public void sendEventMergesEventDataOverCommonParams() throws Exception {
        common.put("placement", "A");
        common.put("sessionDepth", 3);
        // Trace: common is {placement: A, sessionDepth: 3} and the event data is {placement: B}.
        // The sent data holds placement B, so event data wins a clash, and sessionDepth 3 still
        // comes through. Interstitial LOAD_AD from mediation gets id 2001.
        manager(INTERSTITIAL, MEDIATION).sendEvent(AdUnitEvent.LOAD_AD, data("placement", "B"), 42L);
        EventData sent = isSent.get(0);
        assertEquals(2001, sent.id);
        assertEquals(42L, sent.timestamp);
        assertEquals("B", sent.data.get("placement"));
        assertEquals(3, sent.data.get("sessionDepth"));
    }

    @Test
    public void idFollowsUnitTableAndSource() {
        manager(INTERSTITIAL, PROVIDER).sendEvent(AdUnitEvent.LOAD_AD, null, 1);
        manager(REWARDED_VIDEO, MEDIATION).sendEvent(AdUnitEvent.LOAD_AD, null, 1);
        manager(REWARDED_VIDEO, PROVIDER).sendEvent(AdUnitEvent.LOAD_AD, null, 1);
        // Only the interstitial event reaches the default list. Both rewarded events reach the
        // rewarded list in send order: 1000 from mediation, then 1001 from the provider.
        assertEquals(1, isSent.size());
        assertEquals(2002, isSent.get(0).id);
        assertEquals(1000, rvSent.get(0).id);
        assertEquals(1001, rvSent.get(1).id);
        assertSame(RewardedEventSender.getInstance(), manager(OFFERWALL, MEDIATION).eventSender);
    }

    @Test
    public void eventWithoutIdIsDroppedBeforeParamsAreAsked() {
        manager(INTERSTITIAL, MEDIATION).sendEvent(AdUnitEvent.AD_OPENED, null, 1);
        manager(REWARDED_VIDEO, PROVIDER).sendEvent(AdUnitEvent.SHOW_AD_SUCCESS, null, 1);
        manager(BANNER, MEDIATION).sendEvent(AdUnitEvent.LOAD_AD, null, 1);
        manager(OFFERWALL, MEDIATION).sendEvent(AdUnitEvent.LOAD_AD, null, 1);
        // None of these unit, source and event pairs has an id. Because asked stays 0, the id must
        // be looked up before the common params are fetched.
        assertTrue(isSent.isEmpty());
        assertTrue(rvSent.isEmpty());
        assertEquals(0, asked);
    }

    @Test
    public void resetClearsProviderAndReporters() {
        common.put("placement", "A");
        AdUnitEventManager manager = manager(INTERSTITIAL, MEDIATION);
        manager.reset();
        assertNull(manager.adEvents);
        assertNull(manager.showEvents);
        assertNull(manager.tokenEvents);
        // The sent data is exactly {"y":2}: placement A from common is not merged in after reset.
        manager.sendEvent(AdUnitEvent.LOAD_AD, data("y", 2), 5);
        assertEquals("{\"y\":2}", isSent.get(0).data.toString());
    }

    @Test
    public void reporterSendersBuildTheirFields() throws Exception {
        AdEventReporter reporter = manager(REWARDED_VIDEO, PROVIDER).adEvents;
        // With an empty second argument the closed event carries only the placement. With s1 it
        // also carries ext1 and id 1203.
        reporter.sendAdClosed("P", "");
        reporter.sendAdClosed("P", "s1");
        reporter.sendShowAdChance(false);
        HashMap<String, Object> server = data("placement", "S");
        server.put("dynamicUserId", "old");
        // The rewarded event takes timestamp 77 and gets placement S from the server map instead
        // of P. Its dynamicUserId becomes dyn instead of the server's old, rewardAmount stays 5,
        // and it has no duration key.
        reporter.sendAdRewarded("P", "coins", 5, 77L, "t1", 0, server, "dyn");
        assertEquals("{\"placement\":\"P\"}", rvSent.get(0).data.toString());
        assertEquals(1203, rvSent.get(1).id);
        assertEquals("s1", rvSent.get(1).data.get("ext1"));
        assertEquals("false", rvSent.get(2).data.get("status"));
        EventData rewarded = rvSent.get(3);
        assertEquals(1010, rewarded.id);
        assertEquals(77L, rewarded.timestamp);
        assertEquals("S", rewarded.data.get("placement"));
        assertEquals("dyn", rewarded.data.get("dynamicUserId"));
        assertEquals(5, rewarded.data.get("rewardAmount"));
        assertFalse(rewarded.data.has("duration"));
    }
}
