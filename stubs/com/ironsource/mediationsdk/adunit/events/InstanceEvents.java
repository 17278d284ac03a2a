package com.ironsource.mediationsdk.adunit.events;

import reporting.EventReporterBase;

/**
 * Stand-in for the ad SDK's instance-event reporter: reports through its manager.
 */
public final class InstanceEvents extends EventReporterBase {
    public InstanceEvents(AdUnitEventManager manager) {
        super(manager);
    }
}
