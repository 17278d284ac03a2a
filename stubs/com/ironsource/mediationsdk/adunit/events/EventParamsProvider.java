package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/**
 * Stand-in for the ad SDK's source of the params common to a provider's events.
 */
public interface EventParamsProvider {
    Map<String, Object> getParams(AdUnitEvent event);
}
