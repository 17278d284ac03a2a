/*
 * Receives AdMob interstitial load results for the chapter reader (kind 0) and the story screen
 * (any other kind). A loaded ad is stored on the screen and given that screen's prepared
 * full-screen callback. For the story screen, interstitialType becomes 1, so the chapter list can
 * show an AdMob ad. A failed load clears the stored ad; the story screen also resets
 * interstitialType to 0 and may fall back to IronSource.
 */
package app.reader;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

import base.ThemedActivity;
import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final int kind;
    public final ThemedActivity target;

    public InterstitialLoadCallback(ThemedActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onAdLoaded(InterstitialAd loadedAd) {
        ThemedActivity activity = this.target;
        int which = this.kind;
        FullScreenContentCallback callback;
        switch (which) {
            case 0:
                ChapterActivity ctxx = (ChapterActivity)activity;
                ctxx.mInterstitialAd = loadedAd;
                callback = ctxx.contentCallback;
                // The callback must be attached before the ad is shown, so that dismissal and show
                // failures reach the screen's handler.
                loadedAd.setFullScreenContentCallback(callback);
                return;
            default:
                StoryActivity ctx = (StoryActivity)activity;
                ctx.mInterstitialAd = loadedAd;
                ctx.interstitialType = 1;
                callback = ctx.fullScreenCallback;
                loadedAd.setFullScreenContentCallback(callback);
        }
    }

    public void onAdFailedToLoad(LoadAdError adError) {
        int which = this.kind;
        ThemedActivity activity = this.target;
        switch (which) {
            case 0:
                ((ChapterActivity)activity).mInterstitialAd = null;
                return;
            default:
                StoryActivity ctx = (StoryActivity)activity;
                ctx.mInterstitialAd = null;
                // Type 0 keeps the chapter list from trying to show an ad until another load
                // succeeds.
                ctx.interstitialType = 0;
                // Second character of mInterstitialSetting; "2" falls back to IronSource unless one
                // is already ready.
                String bannerType2 = ctx.mInterstitialSetting.split("")[1];
                // The isInterstitialReady check avoids loading a second IronSource ad while one is
                // waiting. The new StoryAdListener becomes IronSource's interstitial listener and
                // receives this load's result.
                if (bannerType2.equals("2") && !IronSource.isInterstitialReady()) {
                    IronSource.setInterstitialListener(new StoryAdListener(ctx));
                    IronSource.loadInterstitial();
                }
        }
    }
}
