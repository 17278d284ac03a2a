package com.ironsource.sdk.k;

import com.ironsource.sdk.g.ErrorInfo;
import com.ironsource.sdk.h.NamedItem;

/**
 * Stand-in for the ad SDK's item load callback.
 */
public interface Callback {
    void onSuccess(NamedItem namedItem);

    void onFailure(NamedItem namedItem, ErrorInfo errorInfo);
}
