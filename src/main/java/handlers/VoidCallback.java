/*
 * Gates ad SDK start-up on stored consent: call reads the status through ConsentComponent and
 * initializes at most once per StoryActivity, while onResult handles a consent form error by
 * delegating to another VoidCallback's call.
 */
package handlers;

import android.util.Log;

import app.reader.AdInitCompleteListener;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import consent.ConsentComponent;
import listeners.ResultListener;

/**
 * The story screen's consent completion callback, a kind-class of its consent flow: kind 23
 * (call) initializes Mobile Ads once per screen when the stored consent status allows ads (1 or
 * 3); kind 22 (onResult) is the request's failure, which logs and then runs its kind-23 target
 * all the same.
 */
public final class VoidCallback implements ResultListener {
    private final Object target;

    public VoidCallback(Object target, int kind) {
        this.target = target;
    }

    public void call() {
        StoryActivity activity = (StoryActivity) target;
        // A missing status reads as 0, which doesn't allow ads.
        int status = ConsentComponent.from(activity).preferences.getInt("consent_status", 0);
        // The status is tested first so a refused status leaves the flag unset; getAndSet then
        // lets at most one caller through.
        if ((status == 1 || status == 3) && !activity.adsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity, new AdInitCompleteListener());
        }
    }

    @Override
    public void onResult(FormError error) {
        Log.w("Consent", error.getMessage());
        ((VoidCallback) target).call();
    }
}
