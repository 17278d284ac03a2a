/*
 * Receives IronSource banner events for the chapter screen. Only the loaded and load-failed
 * callbacks do any work. Both cast context to ChapterActivity, so they need the Object constructor
 * called with that activity. The other callbacks return without acting.
 */
package app.reader;

import android.content.Context;
import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import consent.ConsentComponent;
import consent.ConsentInfo;
import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

public final class IronSourceBannerListener implements BannerListener {

    public static IronSourceBannerListener instance;
    public final Object context;

    public IronSourceBannerListener(Object context) {
        this.context = context;
    }

    public IronSourceBannerListener(Context context) {
        // This constructor stores the provider's ConsentInfo rather than the context. The
        // banner loaded and failed callbacks cast context to ChapterActivity, which the Object
        // constructor can pass.
        this.context = (ConsentInfo) ConsentComponent.from(context).consentInfoProvider.get();
    }

    @Override
    public void onBannerAdLeftApplication() {
        return;
    }

    @Override
    public void onBannerAdClicked() {
        return;
    }

    @Override
    public void onBannerAdScreenDismissed() {
        return;
    }

    @Override
    public void onBannerAdScreenPresented() {
        return;
    }

    @Override
    public void onBannerAdLoaded() {
        ChapterActivity genericActivity = (ChapterActivity) context;
        // Changes visibility on whatever thread delivers the callback, unlike the failure path.
        genericActivity.bannerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * On failure, a UiUpdateTask built from this listener and 0 is posted through runOnUiThread.
     */
    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        ((ChapterActivity) context).runOnUiThread(new UiUpdateTask(this, 0));
    }
}
