/*
 * Completes a load started by AppOpenAdManager.loadAd and always clears its loading flag, so later
 * calls can load again.
 */
package app.reader;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import util.AdTimeUtils;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAd ad = appOpenAd;
        AppOpenAdManager la = this.owner;
        la.ad = ad;
        la.loading = false;
        // Stamped with AdTimeUtils.now, the same clock that loadAd uses for its age check.
        la.loadTime = AdTimeUtils.now();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager la = this.owner;
        // Any ad cached earlier, and its loadTime, stay as they were.
        la.loading = false;
    }
}
