/*
 * Builds the extra key/value data for each ad lifecycle event of an ad unit and passes it on for
 * sending. Most methods wrap the placement name in a map and hand it, with an AdUnitEvent, to the
 * inherited report method. The rewarded event instead calls the event manager's sendEvent directly
 * so it can carry its own timestamp.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import reporting.EventReporterBase;

import java.util.HashMap;
import java.util.Map;

public final class AdEventReporter extends EventReporterBase {
    public AdEventReporter(AdUnitEventManager eventManager) {
        super(eventManager);
    }

    public final void sendAdClicked(String placementName) {
        report(AdUnitEvent.AD_CLICKED, IronSourceUtils.mapOf("placement", placementName));
    }

    /**
     * The session id goes under ext1 only when it is neither null nor empty, so a missing id
     * leaves just the placement in the map.
     */
    public final void sendAdClosed(String placementName, String sessionId) {
        HashMap<String, Object> additionalData = IronSourceUtils.mapOf("placement", placementName);
        if (!TextUtils.isEmpty(sessionId)) {
            additionalData.put("ext1", sessionId);
        }
        report(AdUnitEvent.AD_CLOSED, additionalData);
    }

    public final void sendAdEnded(String placementName) {
        report(AdUnitEvent.AD_ENDED, IronSourceUtils.mapOf("placement", placementName));
    }

    public final void sendAdOpened(String placementName) {
        report(AdUnitEvent.AD_OPENED, IronSourceUtils.mapOf("placement", placementName));
    }

    /**
     * Bypasses report and calls manager.sendEvent so the caller's timeStamp is used. A duration of
     * 0 is treated as absent and left out.
     */
    public final void sendAdRewarded(String placementName, String rewardName,
                                     int rewardAmount, long timeStamp,
                                     String transId, long duration,
                                     Map<String, Object> receivedServerData,
                                     String dynamicUserId) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("placement", placementName);
        eventData.put("rewardName", rewardName);
        eventData.put("rewardAmount", rewardAmount);
        eventData.put("transId", transId);
        if (duration != 0) {
            eventData.put("duration", duration);
        }
        // Server data is merged after the fixed keys, so a server key such as rewardName replaces
        // the value set above. receivedServerData must not be null, because HashMap.putAll throws
        // NullPointerException on null.
        eventData.putAll(receivedServerData);
        // Put after the server data, so a non-empty dynamicUserId wins over any dynamicUserId key
        // the server sent.
        if (!TextUtils.isEmpty(dynamicUserId)) {
            eventData.put("dynamicUserId", dynamicUserId);
        }
        manager.sendEvent(AdUnitEvent.AD_REWARDED, eventData, timeStamp);
    }

    public final void sendAdStarted(String placementName) {
        report(AdUnitEvent.AD_STARTED, IronSourceUtils.mapOf("placement", placementName));
    }

    public final void sendAdVisible(String placementName) {
        report(AdUnitEvent.AD_VISIBLE, IronSourceUtils.mapOf("placement", placementName));
    }

    public final void sendPlacementCapped(String placementName) {
        report(AdUnitEvent.PLACEMENT_CAPPED, IronSourceUtils.mapOf("placement", placementName));
    }

    /**
     * Session capping is not tied to a placement, so no extra data is passed.
     */
    public final void sendSessionCapped() {
        report(AdUnitEvent.SESSION_CAPPED, null);
    }

    public final void sendShowAd(String placementName) {
        report(AdUnitEvent.SHOW_AD, IronSourceUtils.mapOf("placement", placementName));
    }

    public final void sendShowAdChance(boolean status) {
        HashMap<String, Object> additionalData = new HashMap<>();
        // The flag is stored as the string true or false, not as a Boolean.
        additionalData.put("status", status ? "true" : "false");
        report(AdUnitEvent.SHOW_AD_CHANCE, additionalData);
    }

    /**
     * Carries the error code and message under errorCode and reason; ext1 uses the same empty
     * check as sendAdClosed.
     */
    public final void sendShowAdFailed(String placementName, int errorCode, String errorMessage, String sessionId) {
        HashMap<String, Object> additionalData = IronSourceUtils.mapOf("placement", placementName);
        additionalData.put("errorCode", errorCode);
        additionalData.put("reason", errorMessage);
        if (!TextUtils.isEmpty(sessionId)) {
            additionalData.put("ext1", sessionId);
        }
        report(AdUnitEvent.SHOW_AD_FAILED, additionalData);
    }

    public final void sendShowAdSuccess(String placementName) {
        report(AdUnitEvent.SHOW_AD_SUCCESS, IronSourceUtils.mapOf("placement", placementName));
    }
}
