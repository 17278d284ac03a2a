/*
 * Exercises the ad logic of StoryActivity: which banner ends up in linearAd, which interstitial
 * type is chosen, and when a chapter tap waits for an interstitial. Ad settings are strings in
 * appconfig, written with put before open builds the activity. A failed load falls back to the
 * network named by the setting's second character. Each tap or menu choice is judged by the next
 * started activity, which stays empty while an interstitial is pending and is filled once the main
 * looper has run.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import util.AdTimeUtils;

@RunWith(RobolectricTestRunner.class)
public class StoryAdsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void storeInstall() {
        app = RuntimeEnvironment.getApplication();
        // Reports a store install source so the installer check lets ads load.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        prefs = app.getSharedPreferences("appconfig", 0);
        // Uses up an IronSource interstitial an earlier test left ready (the SDK is process-wide).
        IronSource.setInterstitialListener(null);
        IronSource.showInterstitial();
        // Runs whatever showing the leftover interstitial posted, before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void put(int key, String value) {
        // Commits at once so the value is in place when open builds the activity.
        prefs.edit().putString(app.getString(key), value).commit();
    }

    private StoryActivity open() {
        Intent intent = StoryReaderTest.storyIntent(app);
        StoryActivity a = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        // Idles after setup so the ad-load callbacks posted to the main thread have run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void tap(StoryActivity a, int position) {
        // Calls the list's click listener directly with a null view, passing the position as both
        // position and id.
        a.listView.getOnItemClickListener().onItemClick(a.listView, null, position, position);
    }

    private int openedChapterId(StoryActivity a) {
        // getNextStartedActivity removes what it returns, so each call sees only activities
        // started since the last call; -1 means nothing was started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? -1 : next.getBundleExtra("chapterPackage").getInt("bundle_story_to_chapter_id");
    }

    @Test
    public void bannerShowsWhenAdMobLoads() {
        StoryActivity a = open();
        assertEquals(View.VISIBLE, a.mBannerView.getVisibility());
        assertEquals(View.VISIBLE, a.linearAd.getVisibility());
    }

    @Test
    public void tapShowsInterstitialThenOpensTappedChapter() {
        // A chapter count of 0 makes the very first tap qualify for an interstitial; type 1 is
        // what an unchanged interstitial setting gives.
        prefs.edit().putInt(app.getString(R.string.shared_ads_chapter_count_setting), 0).commit();
        StoryActivity a = open();
        assertEquals(1, a.interstitialType);
        // Position 2 is chapter id 3. Nothing opens until the looper runs past the interstitial,
        // and afterwards the ad is used up, so configHelper is no longer ready.
        tap(a, 2);
        assertEquals(-1, openedChapterId(a));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, openedChapterId(a));
        assertFalse(a.configHelper.isReady());
    }

    @Test
    public void continueNextShowsIronSourceInterstitialThenOpensLastChapter() {
        // Setting "21" gives type 2. Continue-next then waits for that interstitial and opens
        // chapter id 1 only after the looper runs.
        put(R.string.shared_ads_interstitial_setting, "21");
        prefs.edit().putInt(app.getString(R.string.shared_ads_chapter_count_setting), 0).commit();
        StoryActivity a = open();
        assertEquals(2, a.interstitialType);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_continue_next));
        assertEquals(-1, openedChapterId(a));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, openedChapterId(a));
        assertFalse(a.configHelper.isReady());
    }

    /** Threshold 3 chapters and interval 60 s (the defaults): both must be reached. */
    @Test
    public void tapOpensAtOnceUntilThresholdAndIntervalAreReached() {
        // With the counter untouched, the first three taps (positions 0 to 2, ids 1 to 3) open at
        // once.
        StoryActivity a = open();
        for (int i = 0; i < 3; i++) {
            tap(a, i);
            assertEquals(i + 1, openedChapterId(a));
        }
        String key = app.getString(R.string.shared_key_banner_item_counter);
        // The key holds a timestamp. 30 s ago is under the 60 s interval, so position 3 still
        // opens id 4 at once.
        prefs.edit().putLong(key, AdTimeUtils.now() - 30_000).commit();
        tap(a, 3);
        assertEquals(4, openedChapterId(a));
        // 61 s ago also passes the interval, so position 1 waits for the interstitial and opens id
        // 2 only after idling.
        prefs.edit().putLong(key, AdTimeUtils.now() - 61_000).commit();
        tap(a, 1);
        assertEquals(-1, openedChapterId(a));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, openedChapterId(a));
    }

    /** A failed load tries the network named by the setting's second character, if another. */
    @Test
    public void failedLoadFallsBackBySecondCharacter() {
        // An empty AdMob banner unit and an unusable interstitial unit make both AdMob loads fail.
        // The banner slot then holds an IronSourceBannerLayout, and the interstitial switches to
        // type 2.
        put(R.string.shared_admob_banner_unit, "");
        put(R.string.shared_admob_interstitial_unit, "ca-app-pub-bad");
        StoryActivity a = open();
        assertTrue(a.linearAd.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(View.VISIBLE, a.linearAd.getVisibility());
        assertEquals(2, a.interstitialType);

        // Banner setting "11" names the same network twice, so there is no fallback: the AdMob
        // view stays as the child but is GONE.
        put(R.string.shared_ads_banner_setting, "11");
        a = open();
        assertSame(a.mBannerView, a.linearAd.getChildAt(0));
        assertEquals(View.GONE, a.mBannerView.getVisibility());

        // Removing the stored banner unit brings back its default. With "21" and an invalid app
        // id, the first network fails and the AdMob banner named by the second character shows.
        prefs.edit().remove(app.getString(R.string.shared_admob_banner_unit)).commit();
        put(R.string.shared_ads_banner_setting, "21");
        put(R.string.shared_app_id, "bad key!");
        a = open();
        assertNotNull(a.mBannerView);
        assertEquals(View.VISIBLE, a.mBannerView.getVisibility());
        assertEquals(View.VISIBLE, a.linearAd.getVisibility());
    }
}
