package com.ironsource.mediationsdk.events;

/**
 * Stand-in for the ad SDK's rewarded-video event sender (one per process).
 */
public final class RewardedEventSender extends EventSender {
    private static final RewardedEventSender INSTANCE = new RewardedEventSender();

    public static RewardedEventSender getInstance() {
        return INSTANCE;
    }
}
