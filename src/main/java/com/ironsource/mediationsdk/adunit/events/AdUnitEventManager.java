/*
 * Maps each AdUnitEvent to a numeric event id for the current ad unit and event source, merges
 * shared and per-call parameters, and hands the result to an event sender. The constructor picks
 * the sender from the ad unit and fills one id table for interstitial and one for rewarded video.
 * It then creates the helper reporters and hands each of them this manager. Reporters such as
 * AdEventReporter call sendEvent, which looks up the id, drops the event when none applies, and
 * otherwise builds a JSON payload. reset clears the provider and the helpers but keeps the tables
 * and the sender.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.DefaultEventSender;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.EventSender;
import com.ironsource.mediationsdk.events.RewardedEventSender;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One instance serves all helper reporters of one ad unit. Its adUnit, source and sender are fixed
 * for its lifetime, while the provider and helpers can be cleared by reset.
 */
public final class AdUnitEventManager {
    /**
     * Selects which id table sendEvent reads: INTERSTITIAL uses instanceEventIds, REWARDED_VIDEO
     * uses eventIds, and any other ad unit finds no id, so its events are never sent.
     */
    public final IronSource.AD_UNIT adUnit;
    /**
     * Selects which half of an EventIdPair sendEvent uses: MEDIATION reads mediationId, any other
     * value reads providerId.
     */
    public final EventSource source;
    public final EventSender eventSender;

    /**
     * Not final and may be null, since reset sets it to null; sendEvent checks for null before
     * asking it for params.
     */
    public EventParamsProvider paramsProvider;
    public ShowEvents showEvents;
    public LoadEvents loadEvents;
    public InstanceEvents instanceEvents;
    public AuctionEvents auctionEvents;
    public AdEventReporter adEvents;
    public TokenEvents tokenEvents;
    // Event ids used for rewarded video ad units
    public final HashMap<AdUnitEvent, EventIdPair> eventIds;
    // Event ids used for interstitial ad units
    public final HashMap<AdUnitEvent, EventIdPair> instanceEventIds;

    public AdUnitEventManager(IronSource.AD_UNIT adUnit,
                              EventSource source,
                              EventParamsProvider paramsProvider) {
        this.adUnit = adUnit;
        this.source = source;
        this.paramsProvider = paramsProvider;
        // Rewarded video and offerwall events go through RewardedEventSender, and every other ad
        // unit goes through DefaultEventSender. The choice is made once, here. adUnit must not be
        // null, because equals is called on it.
        eventSender = (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO)
                || adUnit.equals(IronSource.AD_UNIT.OFFERWALL))
                ? RewardedEventSender.getInstance()
                : DefaultEventSender.getInstance();
        // In these pairs, a -1 in the slot chosen by source means sendEvent finds no id and skips
        // the event for that source.
        instanceEventIds = new HashMap<>();
        EventIdPair.put(this, 82312, -1, instanceEventIds, AdUnitEvent.INIT_STARTED);
        EventIdPair.put(this, 82313, -1, instanceEventIds, AdUnitEvent.INIT_ENDED);
        EventIdPair.put(this, -1, 2401, instanceEventIds, AdUnitEvent.SESSION_CAPPED);
        EventIdPair.put(this, 2400, -1, instanceEventIds, AdUnitEvent.PLACEMENT_CAPPED);

        EventIdPair.put(this, 2000, -1, instanceEventIds, AdUnitEvent.AUCTION_REQUEST);
        EventIdPair.put(this, 2301, -1, instanceEventIds, AdUnitEvent.AUCTION_SUCCESS);
        EventIdPair.put(this, 2300, -1, instanceEventIds, AdUnitEvent.AUCTION_FAILED);
        EventIdPair.put(this, 2310, -1, instanceEventIds, AdUnitEvent.AUCTION_REQUEST_WATERFALL);
        EventIdPair.put(this, 2311, -1, instanceEventIds, AdUnitEvent.AUCTION_RESULT_WATERFALL);

        // With both values -1, sendEvent finds no usable id for INIT_SUCCESS or INIT_FAILED on an
        // interstitial ad unit, whatever the source.
        EventIdPair.put(this, -1, -1, instanceEventIds, AdUnitEvent.INIT_SUCCESS);
        EventIdPair.put(this, -1, -1, instanceEventIds, AdUnitEvent.INIT_FAILED);
        EventIdPair.put(this, -1, 2202, instanceEventIds, AdUnitEvent.SHOW_AD_SUCCESS);
        EventIdPair.put(this, -1, 2005, instanceEventIds, AdUnitEvent.AD_OPENED);
        EventIdPair.put(this, -1, 2204, instanceEventIds, AdUnitEvent.AD_CLOSED);
        EventIdPair.put(this, -1, 2006, instanceEventIds, AdUnitEvent.AD_CLICKED);
        EventIdPair.put(this, 2001, 2002, instanceEventIds, AdUnitEvent.LOAD_AD);
        EventIdPair.put(this, 2004, 2003, instanceEventIds, AdUnitEvent.LOAD_AD_SUCCESS);
        EventIdPair.put(this, 2110, 2200, instanceEventIds, AdUnitEvent.LOAD_AD_FAILED_WITH_REASON);
        EventIdPair.put(this, -1, 2213, instanceEventIds, AdUnitEvent.LOAD_AD_NO_FILL);
        EventIdPair.put(this, 2100, 2201, instanceEventIds, AdUnitEvent.SHOW_AD);
        EventIdPair.put(this, 2111, 2203, instanceEventIds, AdUnitEvent.SHOW_AD_FAILED);

        EventIdPair.put(this, 2303, -1, instanceEventIds, AdUnitEvent.AD_UNIT_CAPPED);
        EventIdPair.put(this, 2320, 2020, instanceEventIds, AdUnitEvent.COLLECT_TOKEN);
        EventIdPair.put(this, 2321, -1, instanceEventIds, AdUnitEvent.COLLECT_TOKENS_COMPLETED);
        EventIdPair.put(this, 2322, -1, instanceEventIds, AdUnitEvent.COLLECT_TOKENS_FAILED);
        EventIdPair.put(this, 2021, 2021, instanceEventIds, AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS);
        EventIdPair.put(this, 2022, 2022, instanceEventIds, AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED);
        EventIdPair.put(this, 2023, 2023, instanceEventIds, AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT);

        EventIdPair.put(this, 82010, 82010, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE);
        EventIdPair.put(this, 82011, 82011, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE);
        EventIdPair.put(this, 82040, 82040, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING);
        EventIdPair.put(this, 82041, 82041, instanceEventIds, AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING);
        EventIdPair.put(this, 82050, 82050, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS);
        EventIdPair.put(this, 82051, 82051, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED);
        EventIdPair.put(this, 82060, 82060, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS);
        EventIdPair.put(this, 82061, 82061, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED);
        EventIdPair.put(this, 82070, 82070, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS);
        EventIdPair.put(this, 82071, 82071, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED);
        EventIdPair.put(this, 82074, 82074, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED);
        EventIdPair.put(this, 82075, 82075, instanceEventIds, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED);
        EventIdPair.put(this, 82073, 82073, instanceEventIds, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        EventIdPair.put(this, 82072, 82072, instanceEventIds, AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR);

        EventIdPair.put(this, 88000, 88000, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR);
        EventIdPair.put(this, 88001, 88001, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        // This event appears only in the interstitial table, so a rewarded video manager drops it.
        EventIdPair.put(this, 88002, 88002, instanceEventIds,
                AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR);

        instanceEventIds.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(this, 82317, -1));

        // Unlike the interstitial table, this one also holds AD_VISIBLE, AD_STARTED, AD_ENDED,
        // AD_REWARDED, SHOW_AD_CHANCE, the availability events and LOAD_AD_FAILED, among others.
        // Those events are therefore sent only for rewarded video.
        eventIds = new HashMap<>();
        eventIds.put(AdUnitEvent.INIT_STARTED, new EventIdPair(this, 81312, -1));
        eventIds.put(AdUnitEvent.INIT_ENDED, new EventIdPair(this, 81313, -1));
        eventIds.put(AdUnitEvent.SESSION_CAPPED, new EventIdPair(this, -1, 1401));
        eventIds.put(AdUnitEvent.PLACEMENT_CAPPED, new EventIdPair(this, 1400, -1));
        eventIds.put(AdUnitEvent.AUCTION_REQUEST, new EventIdPair(this, 1300, -1));
        eventIds.put(AdUnitEvent.AUCTION_SUCCESS, new EventIdPair(this, 1302, -1));
        eventIds.put(AdUnitEvent.AUCTION_FAILED, new EventIdPair(this, 1301, -1));
        eventIds.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventIdPair(this, 1310, -1));
        eventIds.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventIdPair(this, 1311, -1));
        eventIds.put(AdUnitEvent.INIT_SUCCESS, new EventIdPair(this, -1, -1));
        EventIdPair.put(this, -1, -1, eventIds, AdUnitEvent.INIT_FAILED);
        eventIds.put(AdUnitEvent.AD_VISIBLE, new EventIdPair(this, -1, 1206));
        eventIds.put(AdUnitEvent.AD_OPENED, new EventIdPair(this, -1, 1005));
        EventIdPair.put(this, -1, 1203, eventIds, AdUnitEvent.AD_CLOSED);
        EventIdPair.put(this, -1, 1204, eventIds, AdUnitEvent.AD_STARTED);
        eventIds.put(AdUnitEvent.AD_ENDED, new EventIdPair(this, -1, 1205));
        EventIdPair.put(this, -1, 1006, eventIds, AdUnitEvent.AD_CLICKED);
        EventIdPair.put(this, -1, 1010, eventIds, AdUnitEvent.AD_REWARDED);
        EventIdPair.put(this, 1111, 1207, eventIds, AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE);
        eventIds.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventIdPair(this, 1112, 1208));
        eventIds.put(AdUnitEvent.LOAD_AD, new EventIdPair(this, 1000, 1001));
        EventIdPair.put(this, 1003, 1002, eventIds, AdUnitEvent.LOAD_AD_SUCCESS);
        eventIds.put(AdUnitEvent.LOAD_AD_FAILED, new EventIdPair(this, -1, 1200));
        eventIds.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventIdPair(this, 1220, 1212));
        eventIds.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventIdPair(this, -1, 1213));
        EventIdPair.put(this, 1100, 1201, eventIds, AdUnitEvent.SHOW_AD);
        eventIds.put(AdUnitEvent.SHOW_AD_CHANCE, new EventIdPair(this, -1, 1209));
        eventIds.put(AdUnitEvent.SHOW_AD_FAILED, new EventIdPair(this, 1113, 1202));
        eventIds.put(AdUnitEvent.AD_UNIT_CAPPED, new EventIdPair(this, 1303, -1));
        eventIds.put(AdUnitEvent.COLLECT_TOKEN, new EventIdPair(this, 1320, 1020));
        eventIds.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventIdPair(this, 1321, -1));
        eventIds.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventIdPair(this, 1322, -1));
        eventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventIdPair(this, 1021, 1021));
        eventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventIdPair(this, 1022, 1022));
        eventIds.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventIdPair(this, 1023, 1023));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE,
                new EventIdPair(this, 81010, 81010));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventIdPair(this, 81011, 81011));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventIdPair(this, 81040, 81040));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventIdPair(this, 81041, 81041));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventIdPair(this, 81050, 81050));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventIdPair(this, 81051, 81051));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventIdPair(this, 81060, 81060));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventIdPair(this, 81061, 81061));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventIdPair(this, 81070, 81070));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventIdPair(this, 81071, 81071));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventIdPair(this, 81074, 81074));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(this, 81073, 81073));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventIdPair(this, 81075, 81075));
        // A HashMap keeps one entry per key, so the repeated TROUBLESHOOT_UNEXPECTED_TIMEOUT
        // writes leave a single mapping: the last one written.
        eventIds.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventIdPair(this, 81073, 81073));
        EventIdPair.put(this, 81073, 81073, eventIds, AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT);
        eventIds.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventIdPair(this, 81001, 81001));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventIdPair(this, 81072, 81072));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventIdPair(this, 88000, 88000));
        EventIdPair.put(this, 88001, 88001, eventIds,
                AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR);
        eventIds.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventIdPair(this, 81318, 81318));
        eventIds.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventIdPair(this, 81317, -1));

        // Helpers are created last, once the sender and both tables are set, and each one receives
        // this manager as the target of its events.
        showEvents = new ShowEvents(this);
        loadEvents = new LoadEvents(this);
        instanceEvents = new InstanceEvents(this);
        auctionEvents = new AuctionEvents(this);
        adEvents = new AdEventReporter(this);
        tokenEvents = new TokenEvents(this);
    }

    /**
     * Sends nothing when no id is found. timeStamp is passed unchanged into EventData.
     */
    public final void sendEvent(AdUnitEvent adUnitEvent,
                                HashMap<String, Object> additionalData,
                                long timeStamp) {
        // -1 is the no-id marker. It stays when the ad unit has no table, the event is missing
        // from its table, the chosen slot holds -1, or the lookup throws.
        int eventIdInt = -1;
        try {
            // Example: an INTERSTITIAL manager with source MEDIATION reporting SHOW_AD reads the
            // SHOW_AD pair in instanceEventIds and takes its mediationId. The same event from a
            // REWARDED_VIDEO manager reads eventIds instead.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit)
                    && instanceEventIds.containsKey(adUnitEvent)) {
                EventIdPair eventIdPair = instanceEventIds.get(adUnitEvent);
                eventIdInt = EventSource.MEDIATION
                        .equals(source) ? eventIdPair.mediationId : eventIdPair.providerId;
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit)
                    && eventIds.containsKey(adUnitEvent)) {
                EventIdPair eventIdPair = eventIds.get(adUnitEvent);
                eventIdInt = EventSource.MEDIATION
                        .equals(source) ? eventIdPair.mediationId : eventIdPair.providerId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (-1 == eventIdInt) {
            return;
        }

        // Built fresh on each call, so neither the provider's map nor the caller's map is changed.
        HashMap<String, Object> finalData = new HashMap<>();

        // Provider params go in first and additionalData second, so on a shared key the per-call
        // value wins. For example, a placement passed by AdEventReporter would replace a placement
        // supplied by the provider.
        if (paramsProvider != null) {
            finalData.putAll(paramsProvider.getParams(adUnitEvent));
        }
        if (additionalData != null && !additionalData.isEmpty()) {
            finalData.putAll(additionalData);
        }

        // The merged map becomes the JSON payload. It is paired with the resolved id and the
        // caller's timestamp and handed to the sender chosen in the constructor.
        EventData eventData = new EventData(eventIdInt, timeStamp, new JSONObject(finalData));
        eventSender.send(eventData);
    }

    /**
     * Keeps adUnit, source, the sender and both id tables. sendEvent still works afterwards but
     * sends only the per-call data, while callers that read the helper fields get null.
     */
    public final void reset() {
        paramsProvider = null;
        showEvents = null;
        loadEvents = null;
        auctionEvents = null;
        adEvents = null;
        instanceEvents = null;
        tokenEvents = null;
    }

    /**
     * Chooses which id of an EventIdPair an event uses; see the source field.
     */
    public enum EventSource {
        MEDIATION,
        PROVIDER
    }
}
