package com.ironsource.mediationsdk.adunit.events;

import reporting.EventReporterBase;

/**
 * Stand-in for the ad SDK's auction-event reporter: reports through its manager.
 */
public final class AuctionEvents extends EventReporterBase {
    public AuctionEvents(AdUnitEventManager manager) {
        super(manager);
    }
}
