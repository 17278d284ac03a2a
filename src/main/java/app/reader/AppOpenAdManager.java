/*
 * Keeps at most one app-open ad and loads a new one only when none is cached or the cached one is
 * too old. The loading flag stops overlapping requests. AppOpenLoadCallback clears that flag and
 * stores the ad and loadTime, and AppOpenFullScreenCallback drops the ad after display and asks
 * for the next one.
 */
package app.reader;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import calratro.tienhiep.thatgioitruyenthuyet.MyApplication;
import util.AdTimeUtils;

public final class AppOpenAdManager {
    public AppOpenAd ad;
    public boolean loading = false;
    public boolean showing = false;
    public final MyApplication application;
    public long loadTime = 0;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        this.ad = null;
    }

    public void loadAd(Activity activity) {
        if (!this.loading) {
            new Date().getTime();
            // Load when no ad is cached or the cached one is at least four hours old
            if (this.ad == null || AdTimeUtils.now() - this.loadTime >= 14400000L) {
                // Set before the request so that repeated calls return early until a callback
                // clears it.
                this.loading = true;
                AdRequest addRequest = new AdRequest.Builder().build();
                AppOpenLoadCallback load = new AppOpenLoadCallback(this);
                AppOpenAd.load(activity, this.application.adKeyValue, addRequest, load);
            }
        }
    }
}
