package com.ironsource.sdk;

/**
 * Stand-in for the ad SDK's named settings item.
 */
public final class NamedItem {
    private final String name;

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
