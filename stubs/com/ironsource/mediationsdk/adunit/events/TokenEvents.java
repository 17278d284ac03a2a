package com.ironsource.mediationsdk.adunit.events;

import reporting.EventReporterBase;

/**
 * Stand-in for the ad SDK's token-event reporter: reports through its manager.
 */
public final class TokenEvents extends EventReporterBase {
    public TokenEvents(AdUnitEventManager manager) {
        super(manager);
    }
}
