/*
 * Checks when the application's app-open ad manager loads, shows and replaces its ad as activities
 * come to the foreground. foreground() stops the previous activity, starts a new one and returns
 * the manager's current ad. Comparing ads across calls therefore shows whether one was shown and a
 * new one loaded, or the old one left in place. configHelper.isReady() reports whether the show
 * interval allows an ad now.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private ActivityController<Activity> shown;

    /** Brings the app to the foreground with a new activity, after sending the last one away. */
    private AppOpenAd foreground() {
        if (shown != null) {
            // Pausing and stopping sends the app to the background, so the next start counts as a
            // return to the foreground.
            shown.pause().stop();
        }
        shown = Robolectric.buildActivity(Activity.class).setup();
        // Running main-looper messages lets the load and show callbacks complete.
        shadowOf(Looper.getMainLooper()).idle();
        return app.appOpenAdManager.ad;
    }

    @Test
    public void foregroundLoadsThenShowsAndReloads() {
        AppOpenAd first = foreground();
        assertNotNull(first);
        assertTrue(app.configHelper.isReady());
        AppOpenAd second = foreground();
        assertFalse(app.configHelper.isReady());
        assertNotNull(second);
        assertNotSame(first, second);
    }

    @Test
    public void foregroundWhileAdShowsShowsNothingThenNextDueForegroundShowsNewAd() {
        AppOpenAd first = foreground();
        shown.pause().stop();
        // Started while the first ad is still showing, so the manager stays in its showing state.
        ActivityController<Activity> during = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(app.appOpenAdManager.showing);
        during.stop();
        // Another foreground during the show leaves currentActivity at during and the ad
        // unchanged. Idling afterwards dismisses the ad and loads the next one.
        Robolectric.buildActivity(Activity.class).create().start().stop();
        assertSame(during.get(), app.currentActivity);
        assertSame(first, app.appOpenAdManager.ad);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.appOpenAdManager.showing);
        AppOpenAd second = app.appOpenAdManager.ad;
        assertNotNull(second);
        assertNotSame(first, second);
        // Clearing the config lets the next foreground show the new ad, after which isReady is
        // false again.
        app.getSharedPreferences("appconfig", 0).edit().clear().commit();
        foreground();
        assertFalse(app.configHelper.isReady());
        assertNotSame(second, app.appOpenAdManager.ad);
    }

    @Test
    public void adFourHoursOldIsReplacedNotShown() {
        AppOpenAd first = foreground();
        // Moving the load time back four hours makes the ad too old, so it is replaced rather than
        // shown, and the interval stays ready.
        app.appOpenAdManager.loadTime -= 4 * 3600000L;
        AppOpenAd second = foreground();
        assertNotSame(first, second);
        assertTrue(app.configHelper.isReady());
    }

    @Test
    public void notShownWhenSwitchedOffOrWithinInterval() {
        AppOpenAd first = foreground();
        // A status of 00 switches the ad off. 10 turns it back on, but recording a show starts the
        // interval, so in both cases the same ad stays unshown.
        app.adStatus = "00";
        assertSame(first, foreground());
        app.adStatus = "10";
        app.configHelper.recordAdShown();
        assertSame(first, foreground());
    }
}
