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

    /** Puts a new pair of the given ids (from mediation, from a provider) into table under event. */
    public static void put(AdUnitEventManager manager, int mediationId, int providerId,
            java.util.HashMap<AdUnitEvent, EventIdPair> table, AdUnitEvent event) {
        table.put(event, new EventIdPair(manager, mediationId, providerId));
    }
}
