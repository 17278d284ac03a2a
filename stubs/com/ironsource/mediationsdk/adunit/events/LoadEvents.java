package com.ironsource.mediationsdk.adunit.events;

import reporting.EventReporterBase;

/**
 * Stand-in for the ad SDK's load-event reporter: reports through its manager.
 */
public final class LoadEvents extends EventReporterBase {
    public LoadEvents(AdUnitEventManager manager) {
        super(manager);
    }
}
