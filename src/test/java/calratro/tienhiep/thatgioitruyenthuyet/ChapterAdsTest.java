/*
 * Opens ChapterActivity on story8.db and checks its banner, interstitial and lifecycle forwarding
 * against settings written to the appconfig preferences. The database is copied from assets before
 * each test. build() packs the chapter extras into the chapterPackage bundle the activity reads,
 * and open() also idles the main looper so ad loads finish. Ad behaviour is observed through the
 * activity's fields and the log lines the ad calls write.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import util.AdTimeUtils;

@RunWith(RobolectricTestRunner.class)
public class ChapterAdsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void copyStory() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("appconfig", 0);
        // The activity needs the story database in place before it opens; the assert fails setup
        // if the copy fails.
        assertTrue(StoryActivity.copyAssetToDatabase(app, "story8.db"));
    }

    private void put(int key, String value) {
        // Keys are string resources, so the stored key is the resolved resource text.
        prefs.edit().putString(app.getString(key), value).commit();
    }

    private ActivityController<ChapterActivity> build() {
        Bundle b = new Bundle();
        b.putString("bundle_story_to_chapter_dbname", "story8.db");
        b.putString("bundle_story_to_chapter_story_name", "Story 8");
        b.putInt("bundle_story_to_chapter_story_id", 8);
        b.putInt("bundle_story_to_chapter_story_id_in_db", 8);
        b.putInt("bundle_story_to_chapter_id", 1);
        b.putString("bundle_story_to_chapter_title", "Chapter 1");
        b.putString("bundle_story_to_chapter_content", "Text");
        return Robolectric.buildActivity(ChapterActivity.class,
                new Intent(app, ChapterActivity.class).putExtra("chapterPackage", b));
    }

    private ChapterActivity open() {
        ChapterActivity a = build().setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps next; returns the chapter shown at once. */
    private int next(ChapterActivity a) {
        // The returned id is read before any looper work. It therefore shows whether the move
        // happened at once or is waiting behind an ad.
        a.imgBtnLeft.performClick();
        return a.chapterId;
    }

    @Test
    public void bannerAsksForCollapsibleBottomAndShowsWhenLoaded() {
        ChapterActivity a = open();
        assertEquals(View.VISIBLE, a.mAdView.getVisibility());
        assertEquals(View.VISIBLE, a.bannerContainer.getVisibility());
        // The banner request's log line must carry the collapsible=bottom extra.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("collapsible=bottom")));
    }

    @Test
    public void failedBannerFallsBackBySecondCharacter() {
        // With the banner unit blank, the first case puts an IronSource banner layout into the
        // container. The second uses mode 21 with no IronSource key and ends with a visible
        // AdView.
        IronSource.init(app, "a1b2c3d4e");
        put(R.string.settings_adunit_banner, "");
        ChapterActivity a = open();
        assertTrue(a.bannerContainer.getChildAt(0) instanceof IronSourceBannerLayout);

        IronSource.init(app, "");
        prefs.edit().remove(app.getString(R.string.settings_adunit_banner)).commit();
        put(R.string.settings_banner_mode_choice, "21");
        a = open();
        assertNotNull(a.mAdView);
        assertEquals(View.VISIBLE, a.mAdView.getVisibility());
        assertEquals(View.VISIBLE, a.bannerContainer.getVisibility());
    }

    @Test
    public void interstitialShownAfterPageMovesThenMovesWhenDismissed() {
        // With layout option 0 the first tap shows the interstitial and the chapter stays 1.
        // Idling dismisses the ad, the move to 2 follows, and isReady then reports that the
        // interval has restarted.
        prefs.edit().putInt(app.getString(R.string.settings_chapter_layout_option), 0).commit();
        ChapterActivity a = open();
        assertNotNull(a.mInterstitialAd);
        assertEquals(1, next(a));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, (int) a.chapterId);
        assertFalse(a.chapterDbHelper.isReady());
    }

    /** Moves at once: before fontOption (3) moves, within the interval, with mode "00", without an ad. */
    @Test
    public void movesAtOnceUnlessAllConditionsHold() {
        // With default settings the move count has not been reached, so the move is immediate.
        assertEquals(2, next(open()));

        prefs.edit().putInt(app.getString(R.string.settings_chapter_layout_option), 0).commit();
        // A last-show time of now puts the tap within the interval.
        prefs.edit().putLong(app.getString(R.string.default_config_version), AdTimeUtils.now()).commit();
        assertEquals(2, next(open()));

        prefs.edit().remove(app.getString(R.string.default_config_version)).commit();
        put(R.string.settings_interstitial_mode_choice, "00");
        assertEquals(2, next(open()));

        put(R.string.settings_interstitial_mode_choice, "10");
        // A bad interstitial unit leaves no ad loaded, so there is nothing to show.
        put(R.string.settings_adunit_interstitial, "bad");
        assertEquals(2, next(open()));
    }

    @Test
    public void pauseResumeAndDestroyReachBannerAndIronSource() {
        ActivityController<ChapterActivity> c = build().setup();
        // Drives every lifecycle step; each of the message prefixes below must then appear at
        // least once in the log.
        c.pause().resume().pause().stop().destroy();
        List<String> log = new ArrayList<>();
        ShadowLog.getLogs().forEach(l -> log.add(l.msg));
        for (String m : new String[] {"AdView pause", "AdView resume", "AdView destroy", "onPause ", "onResume "}) {
            assertTrue(m, log.stream().anyMatch(s -> s.startsWith(m)));
        }
    }
}
