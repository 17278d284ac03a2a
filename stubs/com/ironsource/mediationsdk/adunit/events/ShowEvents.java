package com.ironsource.mediationsdk.adunit.events;

import reporting.EventReporterBase;

/**
 * Stand-in for the ad SDK's show-event reporter: reports through its manager.
 */
public final class ShowEvents extends EventReporterBase {
    public ShowEvents(AdUnitEventManager manager) {
        super(manager);
    }
}
