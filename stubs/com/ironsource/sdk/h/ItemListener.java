package com.ironsource.sdk.h;

/**
 * Stand-in for the ad SDK's stored item entry: the callback wrapper that stored it.
 */
public final class ItemListener {
    public final SettingsStore1 owner;

    public ItemListener(SettingsStore1 owner) {
        this.owner = owner;
    }
}
