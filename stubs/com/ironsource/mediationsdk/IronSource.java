package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Arrays;

/**
 * Stand-in for the IronSource mediation SDK's entry point. It answers from its input, later on the
 * main looper: while the app key given to init is missing, empty or not letters and digits only,
 * every load fails with no fill; otherwise banners and interstitials load. A shown interstitial
 * reports opened, show succeeded, then closed.
 */
public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL, REWARDED_VIDEO, OFFERWALL }

    private static final String TAG = "IronSource";
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Context context, String key, AD_UNIT... units) {
        appKey = key;
        Log.i(TAG, "init " + key + " " + Arrays.toString(units));
    }

    /**
     * Both arguments are ignored in this stub, while IronSource keeps the metadata for its
     * mediated networks.
     */
    public static void setMetaData(String key, String value) {
    }

    private static boolean fills() {
        // Fill here depends only on the app key's characters, not on any ad request to
        // IronSource's servers.
        return appKey != null && appKey.matches("[A-Za-z0-9]+");
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static IronSourceError noFill() {
        return new IronSourceError(1, "No fill for app key " + appKey);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        loadBanner(banner, null);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
        boolean fill = fills();
        post(() -> {
            BannerListener listener = banner.listener;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onBannerAdLoaded();
            } else {
                listener.onBannerAdLoadFailed(noFill());
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        boolean fill = fills();
        post(() -> {
            interstitialReady = fill;
            InterstitialListener listener = interstitialListener;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(noFill());
            }
        });
    }

    public static void showInterstitial() {
        showInterstitial(null);
    }

    /** A ready interstitial is used up by showing it; without one the show fails. */
    public static void showInterstitial(String placement) {
        post(() -> {
            InterstitialListener listener = interstitialListener;
            boolean ready = interstitialReady;
            interstitialReady = false;
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onInterstitialAdShowFailed(new IronSourceError(2, "No interstitial ready"));
                return;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            // Closed follows at once in this stub; IronSource reports it only when the user
            // dismisses the ad.
            listener.onInterstitialAdClosed();
        });
    }

    /**
     * These only log in this stub, while IronSource uses them to follow the activity lifecycle.
     */
    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }
}
