package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter: its class names the network extras of a request. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
