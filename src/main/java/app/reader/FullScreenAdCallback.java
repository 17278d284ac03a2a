/*
 * Handles AdMob full-screen interstitial events for the chapter reader (kind 0) and the story
 * screen (any other kind). Dismissal and a failed show take the same steps: the used ad is
 * dropped, a new one is requested, and the navigation held back by the ad goes ahead. Showing an
 * ad records it through that screen's helper.
 */
package app.reader;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import base.ThemedActivity;
import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    public final ThemedActivity target;

    public FullScreenAdCallback(ThemedActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onAdDismissedFullScreenContent() {
        int which = this.kind;
        ThemedActivity activity = this.target;
        switch (which) {
            case 0:
                ChapterActivity ctxx = (ChapterActivity)activity;
                // The shown ad reference is cleared before a fresh load is requested, so the
                // stored field never points at the ad that was just used.
                ctxx.mInterstitialAd = null;
                ctxx.loadInterstitialAd();
                Runnable action;
                // chapterMode picks the deferred move: 1 goes to the next chapter, 0 to the
                // previous one, and any other value does nothing after the reload.
                if (ctxx.chapterMode == 1) {
                    action = ctxx::goToNextChapter;
                } else if (ctxx.chapterMode == 0) {
                    action = ctxx::goToPreviousChapter;
                } else {
                    action = null;
                }

                if (action != null) {
                    action.run();
                }

                return;
            default:
                // The story screen opens the chapter whose position ChapterListItemClickListener
                // saved before the ad was shown.
                StoryActivity ctx = (StoryActivity)activity;
                ctx.mInterstitialAd = null;
                ctx.loadAdmobInterstitial();
                ctx.openChapter(ctx.chapterPosition);
        }
    }

    /**
     * Same steps as dismissal, so a failed show still carries out the pending navigation.
     */
    public void onAdFailedToShowFullScreenContent(AdError error) {
        int which = this.kind;
        ThemedActivity activity = this.target;
        switch (which) {
            case 0:
                ChapterActivity ctxx = (ChapterActivity)activity;
                ctxx.mInterstitialAd = null;
                ctxx.loadInterstitialAd();
                Runnable action;
                if (ctxx.chapterMode == 1) {
                    action = ctxx::goToNextChapter;
                } else if (ctxx.chapterMode == 0) {
                    action = ctxx::goToPreviousChapter;
                } else {
                    action = null;
                }

                if (action != null) {
                    action.run();
                }

                return;
            default:
                StoryActivity ctx = (StoryActivity)activity;
                ctx.mInterstitialAd = null;
                ctx.loadAdmobInterstitial();
                ctx.openChapter(ctx.chapterPosition);
        }
    }

    /**
     * For StoryActivity this feeds configHelper.isReady() in the chapter list.
     */
    public void onAdShowedFullScreenContent() {
        int which = this.kind;
        ThemedActivity activity = this.target;
        switch (which) {
            // The chapter reader records the showing in chapterDbHelper, while the story screen
            // uses configHelper.
            case 0:
                ((ChapterActivity)activity).chapterDbHelper.recordAdShown();
                return;
            default:
                ((StoryActivity)activity).configHelper.recordAdShown();
        }
    }
}
