/*
 * Reacts to AdMob banner load results for two screens, chosen by kind: 0 means ChapterActivity,
 * and any other value means StoryActivity. A loaded banner shows the ad view and its container. A
 * failed banner hides the ad view and, when the screen's setting selects "2", starts an IronSource
 * banner instead.
 */
package app.reader;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import base.ThemedActivity;
import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class BannerAdListener extends AdListener {
    public final int kind;
    public final ThemedActivity target;

    public BannerAdListener(ThemedActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdLoaded() {
        int which = this.kind;
        ThemedActivity activity = this.target;
        // Each branch casts target to the screen that kind names, so a target that does not match
        // its kind throws ClassCastException.
        switch (which) {
            case 0:
                ChapterActivity ctxx = (ChapterActivity)activity;
                ctxx.mAdView.setVisibility(View.VISIBLE);
                ctxx.bannerContainer.setVisibility(View.VISIBLE);
                return;
            default:
                StoryActivity ctx = (StoryActivity)activity;
                ctx.mBannerView.setVisibility(View.VISIBLE);
                ctx.linearAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        int which = this.kind;
        ThemedActivity activity = this.target;
        switch (which) {
            case 0:
                ChapterActivity ctxx = (ChapterActivity)activity;
                ctxx.mAdView.setVisibility(View.GONE);
                // 配置的第二个字符决定备用横幅
                String bannerType = ctxx.bannerAdMode.split("")[1];
                if (bannerType.equals("2")) {
                    ctxx.setupIronSourceBanner();
                }

                return;
            default:
                // Only mBannerView is hidden on failure here; linearAd keeps whatever visibility
                // it had.
                StoryActivity ctx = (StoryActivity)activity;
                ctx.mBannerView.setVisibility(View.GONE);
                // Same rule for StoryActivity, read from mBannerSetting: "2" loads the IronSource
                // banner.
                String bannerType2 = ctx.mBannerSetting.split("")[1];
                if (bannerType2.equals("2")) {
                    ctx.loadIronSourceBanner();
                }
        }
    }
}
