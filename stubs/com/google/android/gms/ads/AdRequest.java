package com.google.android.gms.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request: the network extras asked for, and the
 * answer every load of this request gets.
 */
public class AdRequest {
    private final Map<String, Bundle> extras;

    AdRequest(Map<String, Bundle> extras) {
        this.extras = extras;
    }

    /**
     * Answers a load of adUnitId later on the main looper: a unit id of the form
     * ca-app-pub-(16 digits)/(10 digits) loads; an empty or malformed one fails with no fill.
     */
    public void answer(String adUnitId, Runnable loaded, Runnable failed) {
        // Fill depends only on the unit id's form, with no network call, where the SDK asks its ad
        // servers.
        boolean fill = adUnitId != null && adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}");
        Log.i("Ads", "load " + adUnitId + " extras " + extras + (fill ? " fills" : " no fill"));
        new Handler(Looper.getMainLooper()).post(fill ? loaded : failed);
    }

    public static class Builder {
        private final Map<String, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter.getSimpleName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(extras));
        }
    }
}
