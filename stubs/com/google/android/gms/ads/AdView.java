package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: an empty frame of the set size that tells
 * its listener, read when the answer arrives, how the load went (see AdRequest.answer). Once
 * destroyed it tells nobody.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only the minimum height follows the size here; the SDK sizes the view to both width and
     * height.
     */
    public void setAdSize(AdSize size) {
        setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No ad is drawn into the view, only the listener is told, where the SDK shows the loaded ad
     * here.
     */
    public void loadAd(AdRequest request) {
        request.answer(adUnitId, () -> {
            if (listener != null && !destroyed) {
                listener.onAdLoaded();
            }
        }, () -> {
            if (listener != null && !destroyed) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill for " + adUnitId));
            }
        });
    }

    public void pause() {
        Log.i("Ads", "AdView pause " + adUnitId);
    }

    public void resume() {
        Log.i("Ads", "AdView resume " + adUnitId);
    }

    public void destroy() {
        destroyed = true;
        Log.i("Ads", "AdView destroy " + adUnitId);
    }
}
