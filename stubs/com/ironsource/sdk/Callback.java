package com.ironsource.sdk;

/**
 * Stand-in for the ad SDK's item load callback.
 */
public interface Callback {
    void onSuccess(NamedItem namedItem);

    void onFailure(NamedItem namedItem, ErrorInfo errorInfo);
}
