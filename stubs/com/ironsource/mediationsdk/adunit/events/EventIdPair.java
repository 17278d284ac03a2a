package com.ironsource.mediationsdk.adunit.events;

/**
 * Stand-in for the ad SDK's event id pair: the id an event is sent under from mediation and from
 * a provider, -1 where it has none. The manager argument is the table's owner.
 */
public final class EventIdPair {
    public final int mediationId;
    public final int providerId;

    public EventIdPair(AdUnitEventManager manager, int mediationId, int providerId) {
        this.mediationId = mediationId;
        this.providerId = providerId;
    }
}
