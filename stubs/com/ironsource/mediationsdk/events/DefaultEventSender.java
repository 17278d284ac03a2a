package com.ironsource.mediationsdk.events;

/**
 * Stand-in for the ad SDK's default event sender (one per process).
 */
public final class DefaultEventSender extends EventSender {
    private static final DefaultEventSender INSTANCE = new DefaultEventSender();

    public static DefaultEventSender getInstance() {
        return INSTANCE;
    }
}
