package com.ironsource.b;

import java.util.ArrayList;

/**
 * Stand-in for the ad SDK's batch-send listener: told which events a send carried and whether it
 * went through.
 */
public interface c_2 {
    void a(ArrayList<com.ironsource.mediationsdk.a.c_2> sentEvents, boolean success);
}
