/*
 * Gathers StoryActivity's IronSource banner and interstitial callbacks and the result of a
 * launched activity. Interstitial readiness and failures update interstitialType: 2 when an ad is
 * ready, 0 after a failed load or show. Closing an ad or failing to show it opens the chapter
 * saved in chapterPosition. A failed IronSource load falls back to AdMob when the setting selects
 * "1".
 */
package app.reader;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class StoryAdListener implements BannerListener, ActivityResultCallback, InterstitialListener {
    public final StoryActivity activity;

    public StoryAdListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult res = (ActivityResult)result;
        // Only result code 315 carries a chapter number to jump to; results with any other code
        // are ignored.
        if (res.resultCode == 315) {
            int num = res.data.getIntExtra("GoChapter_to_Main_ChapterNumber", 1);
            StoryActivity wrapper = this.activity;
            // When the offset_number string resource is "1", the number is raised by one before it
            // is clamped.
            if (wrapper.getString(R.string.offset_number).equalsIgnoreCase("1")) {
                ++num;
            }

            // Clamped to the range 1 to the list's row count, then made zero-based. For example, 0
            // becomes 1 and opens position 0, while 500 in a 120-row list opens position 119.
            if (num < 1) {
                num = 1;
            } else if (num > wrapper.listView.getCount()) {
                num = wrapper.listView.getCount();
            }

            wrapper.listView.setSelection(num - 1);
            wrapper.openChapter(num - 1);
        }

    }

    public void onBannerAdClicked() {
    }

    public void onBannerAdLoadFailed(IronSourceError error) {
        // The view changes are posted to the UI thread. UiUpdateTask with kind 2 reaches its
        // default branch, which clears the banner and may load AdMob.
        UiUpdateTask runnable = new UiUpdateTask(this, 2);
        this.activity.runOnUiThread(runnable);
    }

    public void onBannerAdLoaded() {
        this.activity.linearAd.setVisibility(View.VISIBLE);
    }

    public void onBannerAdScreenDismissed() {
    }

    public void onBannerAdLeftApplication() {
    }

    public void onBannerAdScreenPresented() {
    }

    public void onInterstitialAdClicked() {
    }

    public void onInterstitialAdClosed() {
        // A new IronSource ad is requested before the held-back chapter opens.
        IronSource.loadInterstitial();
        StoryActivity ctx = this.activity;

        ctx.openChapter(ctx.chapterPosition);
    }

    public void onInterstitialAdReady() {
        this.activity.interstitialType = 2;
    }

    public void onInterstitialAdLoadFailed(IronSourceError error) {
        StoryActivity ctx = this.activity;

        ctx.interstitialType = 0;
        // Second character of mInterstitialSetting; "1" falls back to AdMob.
        String intType = ctx.mInterstitialSetting.split("")[1];
        if (intType.equals("1")) {
            ctx.loadAdmobInterstitial();
        }


    }

    public void onInterstitialAdOpened() {
        // Opening counts as a shown ad for configHelper, whose isReady result gates the next
        // interstitial in the chapter list.
        this.activity.configHelper.recordAdShown();
    }

    public void onInterstitialAdShowSucceeded() {
    }

    public void onInterstitialAdShowFailed(IronSourceError error) {
        StoryActivity ctx = this.activity;

        ctx.interstitialType = 0;

        ctx.openChapter(ctx.chapterPosition);
    }
}
