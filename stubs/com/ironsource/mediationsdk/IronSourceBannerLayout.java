package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Stand-in for the IronSource SDK's banner view: an empty frame whose listener hears how
 * IronSource.loadBanner answered.
 */
public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    /**
     * size is ignored here, unlike IronSource, which lays the banner out by it.
     */
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
