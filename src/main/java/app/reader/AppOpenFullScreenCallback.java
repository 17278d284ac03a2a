/*
 * Handles the full-screen lifecycle of an app-open ad on the shared AppOpenAdManager. Dismissal
 * and show failure both null out the ad, clear showing and call loadAd. Because ad is then null,
 * loadAd starts a load at once instead of waiting out the age limit. A successful show is counted
 * through the application's configHelper.
 */
package app.reader;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final IronSourceBannerListener listener;
    public final AppOpenAdManager manager;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager manager, IronSourceBannerListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Same reset as on dismissal, so an ad that failed to show is not offered again.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdManager aa = this.manager;
        aa.ad = null;
        aa.showing = false;
        AppOpenAdManager la = this.manager;
        la.loadAd(this.activity);
    }

    public void onAdShowedFullScreenContent() {
        this.manager.application.configHelper.recordAdShown();
    }

    public void onAdDismissedFullScreenContent() {
        AppOpenAdManager aa = this.manager;
        aa.ad = null;
        aa.showing = false;
        AppOpenAdManager la = this.manager;
        la.loadAd(this.activity);
    }
}
