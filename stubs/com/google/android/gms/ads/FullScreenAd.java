package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for what the Google Mobile Ads SDK's full-screen ads share. Shown on a live activity
 * for the first time, an ad reports shown, then dismissed, on the main looper; otherwise the show
 * fails.
 */
public class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean fresh = !shown && activity != null && !activity.isFinishing();
        shown |= fresh;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb == null) {
                return;
            }
            if (!fresh) {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "Ad already shown or no activity"));
                return;
            }
            // Dismissal follows at once here, with nothing drawn, where the SDK waits for the user
            // to close the ad.
            cb.onAdShowedFullScreenContent();
            cb.onAdDismissedFullScreenContent();
        });
    }
}
