package com.ironsource.mediationsdk.events;

import java.util.ArrayList;

/**
 * Stand-in for the ad SDK's batch-send listener: told which events a send carried and whether it
 * went through.
 */
public interface EventsSenderResultListener {
    void onEventsSenderResult(ArrayList<StoredEvent> sentEvents, boolean success);
}
