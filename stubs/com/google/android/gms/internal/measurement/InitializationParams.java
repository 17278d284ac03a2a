package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's start-up parameters: the origin of values set at start-up
 * and a bundle of settings (consent defaults, allow_personalized_ads).
 */
public final class InitializationParams {
    public final String origin;
    public final Bundle settings;

    public InitializationParams(String origin, Bundle settings) {
        this.origin = origin;
        this.settings = settings;
    }
}
