package com.ironsource.sdk;

/**
 * Stand-in for the ad SDK's settings store: its JSON storage.
 */
public final class SettingsStore {
    public final JsonStorage jsonStorage = new JsonStorage();
}
