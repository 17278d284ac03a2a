package com.ironsource.sdk;

/**
 * Stand-in for the ad SDK's stored item entry: the callback wrapper that stored it.
 */
public final class ItemListener {
    public final SettingsStoreCallback owner;

    public ItemListener(SettingsStoreCallback owner) {
        this.owner = owner;
    }
}
