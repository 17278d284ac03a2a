/*
 * Tests StoryActivity and ChapterActivity against the story8.db asset. It covers how the asset is
 * copied into the database directory, how the chapter list is filled and opened, the story and
 * reader menus, navigation buttons and gestures, and the dialog shown in the reader's exit modes.
 * setUp turns interstitials off so every tap starts ChapterActivity at once. Chapter starts are
 * read with getNextStartedActivity, and the chapterPackage bundle they carry is the hand-off
 * between the two screens. storyIntent is reused by the consent and ads tests.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The story's chapter list and the chapter reader, on the story database that ships with the app. */
@RunWith(RobolectricTestRunner.class)
public class StoryReaderTest {
    private Application app;
    /**
     * The appconfig preferences that both screens use for display settings, last-read titles and
     * the per-story first-launch flag.
     */
    private SharedPreferences config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = app.getSharedPreferences("appconfig", 0);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // no interstitials in the way of the reader's navigation
        config.edit().putString(app.getString(R.string.settings_interstitial_mode_choice), "00")
                .putString(app.getString(R.string.shared_ads_interstitial_setting), "0").commit();
    }

    static Intent storyIntent(Application app) {
        // Story 8 in file story8.db, with the same id used for story, file and database row; the
        // title becomes the story screen's title.
        Bundle story = new Bundle();
        story.putInt("bundle_main_to_story_storyid", 8);
        story.putString("bundle_main_to_story_storydb", "story8.db");
        story.putString("bundle_main_to_story_storytitle", "Story 8");
        story.putInt("bundle_main_to_story_fileid", 8);
        story.putInt("bundle_main_to_story_storyid_indb", 8);
        return new Intent(app, StoryActivity.class).putExtra("storyPackage", story);
    }

    private ActivityController<StoryActivity> story() {
        // setup() runs create, start and resume, so the database is already copied and the list
        // filled when it returns.
        return Robolectric.buildActivity(StoryActivity.class, storyIntent(app)).setup();
    }

    private Bundle tap(StoryActivity story, int position) {
        ListView list = story.findViewById(R.id.listview_chapter);
        // Clicks the on-screen child row; the ChapterActivity start is checked and consumed here,
        // so callers get only its bundle.
        list.performItemClick(list.getChildAt(position), position, position);
        Intent chapter = shadowOf(story).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), chapter.getComponent().getClassName());
        return chapter.getBundleExtra("chapterPackage");
    }

    @Test
    public void storyCopiesItsDatabaseOnceAndListsTheChaptersInIdOrder() throws Exception {
        StoryActivity story = story().get();
        ListView list = story.findViewById(R.id.listview_chapter);
        // Four rows in l_id order, with the first and last titles checked; opening the story also
        // clears story 8's first-launch flag.
        assertEquals(4, list.getCount());
        assertEquals("Chapter 1: The Road", list.getItemAtPosition(0));
        assertEquals("Chapter 4: Home", list.getItemAtPosition(3));
        assertFalse(config.getBoolean("IS_FIRTS_LAUNCHER_8", true));
        assertEquals("Story 8", story.getTitle());

        // a copy whose size matches the asset (or the asset plus one page) is kept; any other is replaced
        File copy = app.getDatabasePath("story8.db");
        // The asset stream's available() count is taken as the asset's full size.
        long asset = app.getAssets().open("story8.db").available();
        // Closed so the file can be extended without an open database handle.
        story.database.close();
        try (FileOutputStream out = new FileOutputStream(copy, true)) {
            // Pads the copy to exactly asset + 4096 bytes: a copy equal to the asset gets 4096
            // zero bytes, and one already at asset + 4096 gets none.
            out.write(new byte[4096 - (int) (copy.length() - asset)]);
        }
        // That size is accepted, so reopening keeps the copy unchanged.
        story().get().database.close();
        assertEquals(asset + 4096, copy.length());
        try (FileOutputStream out = new FileOutputStream(copy, true)) {
            // 100 more bytes give a size that matches neither accepted case, so the next open
            // replaces the copy with one of an accepted size.
            out.write(new byte[100]);
        }
        story().get();
        assertTrue(copy.length() == asset || copy.length() == asset + 4096);
    }

    @Test
    public void aTapOpensTheChapterWithFormattedAndDecryptedText() {
        StoryActivity story = story().get();
        // Position 1 is the second chapter; its bundle carries the title, the decrypted content
        // and the database row id 8.
        Bundle first = tap(story, 1);
        assertEquals("Chapter 2: The River", first.getString("bundle_story_to_chapter_title"));
        assertEquals("At noon the road met a river and stopped to think.", first.getString("bundle_story_to_chapter_content"));
        assertEquals(8, first.getInt("bundle_story_to_chapter_story_id_in_db"));
        // Position 2 holds a two-line text, and its newline must survive decryption.
        assertEquals("A bridge of old stones crossed the river.\nThe road went over it.", tap(story, 2).getString("bundle_story_to_chapter_content"));

        // Overwrites the row with l_id 1 with a short byte value that does not decrypt; the third
        // chapter's content then comes back as an empty string.
        story.database.execSQL("update library set l_data = x'0102030405' where l_id = 1");
        assertEquals("", tap(story, 2).getString("bundle_story_to_chapter_content"));
    }

    @Test
    public void storyMenuContinuesGoesToAChapterAndOpensThePopup() {
        ActivityController<StoryActivity> controller = story();
        StoryActivity story = controller.get();
        ListView list = story.findViewById(R.id.listview_chapter);
        // Continue-read stays hidden until a chapter has been opened from the list.
        assertFalse(story.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_read).isVisible());
        tap(story, 0);
        assertTrue(story.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_read).isVisible());
        assertTrue(story.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_next).isVisible());

        // Before any title is stored under TITLE_LAST_CHAPTER_8, continue-next opens Chapter 1.
        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_continue_next));
        assertEquals("Chapter 1: The Road", shadowOf(story).getNextStartedActivity().getBundleExtra("chapterPackage").getString("bundle_story_to_chapter_title"));
        config.edit().putString("TITLE_LAST_CHAPTER_8", "Chapter 3: The Bridge").commit();
        // Continue-read looks up the stored title, toasts it with the app's Vietnamese prefix and
        // selects its row, position 2; continue-next then opens that chapter.
        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_continue_read));
        assertEquals("Đang đọc: Chapter 3: The Bridge", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getSelectedItemPosition());
        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_continue_next));
        assertEquals("Chapter 3: The Bridge", shadowOf(story).getNextStartedActivity().getBundleExtra("chapterPackage").getString("bundle_story_to_chapter_title"));

        config.edit().putString("TITLE_LAST_CHAPTER_8", "Chapter 4: Home").commit();
        // Pausing, stopping and restarting runs the lookup again, so the newly stored title moves
        // the selection to position 3.
        controller.pause().stop().restart();
        assertEquals(3, list.getSelectedItemPosition());

        // go to chapter: the number comes back through the result launcher, clamped to the list
        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_goto_chapter));
        // The go-to screen receives the list size, 4, as its page total.
        Intent ask = shadowOf(story).getNextStartedActivity();
        assertEquals(GetChapterActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(4, ask.getBundleExtra("fromChapterPackage").getInt("bundle_from_chapter_total_page"));
        // A result of 315 with 9 is clamped down to the last chapter, and one with 0 is clamped up
        // to the first.
        shadowOf(story).receiveResult(ask, 315, new Intent().putExtra("GoChapter_to_Main_ChapterNumber", 9));
        assertEquals("Chapter 4: Home", shadowOf(story).getNextStartedActivity().getBundleExtra("chapterPackage").getString("bundle_story_to_chapter_title"));
        shadowOf(story).receiveResult(ask, 315, new Intent().putExtra("GoChapter_to_Main_ChapterNumber", 0));
        assertEquals("Chapter 1: The Road", shadowOf(story).getNextStartedActivity().getBundleExtra("chapterPackage").getString("bundle_story_to_chapter_title"));

        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(story).getNextStartedActivity().getComponent().getClassName());
        // The more item opens a popup menu that holds item 2131362263, the item the consent tests
        // click.
        story.onOptionsItemSelected(story.toolbar.getMenu().findItem(R.id.menu_storychapter_more));
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(2131362263));
        story.onOptionsItemSelected(new RoboMenuItem(R.id.menu_storychapter_close));
        assertTrue(story.isFinishing());
    }

    @Test
    public void installerCheckShowsTheAlertInsteadOfAds() {
        // A non-store installer with a stored delivery alert: the story screen shows that text in
        // a dialog that cannot be cancelled and adds nothing to the ad container.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.example.sideload", "com.example.sideload");
        config.edit().putString(app.getString(R.string.shared_delivery_alert), "Get the store version").commit();
        StoryActivity story = story().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Get the store version", shadowOf(alert).getMessage().toString());
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals(0, story.linearAd.getChildCount());
        // After the looper runs, the positive button opens the m_app_url_link address as a view
        // intent.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse(app.getString(R.string.m_app_url_link)), shadowOf(story).getNextStartedActivity().getData());
    }

    private ChapterActivity reader(int chapter) {
        // Copies the asset first because the reader loads neighbouring chapters from the database;
        // the bundle's title and content fill only the first screen.
        StoryActivity.copyAssetToDatabase(app, "story8.db");
        Bundle bundle = new Bundle();
        bundle.putString("bundle_story_to_chapter_dbname", "story8.db");
        bundle.putString("bundle_story_to_chapter_story_name", "Story 8");
        bundle.putInt("bundle_story_to_chapter_story_id", 8);
        bundle.putInt("bundle_story_to_chapter_story_id_in_db", 8);
        bundle.putInt("bundle_story_to_chapter_id", chapter);
        bundle.putString("bundle_story_to_chapter_title", "Chapter " + chapter);
        bundle.putString("bundle_story_to_chapter_content", "Text " + chapter);
        return Robolectric.buildActivity(ChapterActivity.class,
                new Intent(app, ChapterActivity.class).putExtra("chapterPackage", bundle)).setup().get();
    }

    private static String text(ChapterActivity reader) {
        // The shown text is the heading and body joined by a blank line, as in "Chapter 1\n\nText
        // 1".
        return ((TextView) reader.screenChapter).getText().toString();
    }

    private static void doubleTap(View view, float x) {
        // Two down-up pairs at the same point, 20 ms presses 80 ms apart, which is close enough
        // for the double-tap gesture; y is fixed at 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 80, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 100, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void readerShowsTheChapterAndMovesThroughTheStory() {
        // Size 22 and colour 4 must show as 22 sp text on #003838, and opening the chapter stores
        // its title as story 8's last read chapter.
        config.edit().putInt("CHAPTER_TEXTSIZE", 22).putInt("CHAPTER_BACKGROUND_COLOR", 4).commit();
        ChapterActivity reader = reader(1);
        assertEquals("Chapter 1\n\nText 1", text(reader));
        // Pixel size divided by scaledDensity gives back the sp value, within 0.01.
        assertEquals(22f, ((TextView) reader.screenChapter).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(Color.parseColor("#003838"), ((ColorDrawable) reader.screenChapter.getBackground()).getColor());
        assertEquals("Chapter 1", config.getString("TITLE_LAST_CHAPTER_8", null));

        // Right goes back, and on chapter 1 there is nothing before it, so the text is unchanged.
        // Left goes forward, loading chapter 2 from the database and recording it in
        // TITLE_LAST_CHAPTER and TITLE_LAST_STORY.
        reader.imgBtnRight.performClick();
        assertEquals("Chapter 1\n\nText 1", text(reader));
        reader.imgBtnLeft.performClick();
        assertEquals("Chapter 2: The River\n\nAt noon the road met a river and stopped to think.", text(reader));
        assertEquals("Chapter 2: The River", config.getString("TITLE_LAST_CHAPTER", null));
        assertEquals("Story 8", config.getString("TITLE_LAST_STORY", null));
        reader.imgBtnLeft.performClick();
        reader.imgBtnLeft.performClick();
        assertEquals("Chapter 4: Home", reader.getTitle());
        // On the last chapter, 4, left does nothing; right then steps back to chapter 3.
        reader.imgBtnLeft.performClick();
        assertEquals("Chapter 4: Home", reader.getTitle());
        reader.imgBtnRight.performClick();
        assertEquals("Chapter 3: The Bridge\n\nA bridge of old stones crossed the river.\nThe road went over it.", text(reader));

        // double taps: the right half moves on, the left half back
        doubleTap(reader.screenChapter, reader.screenChapter.getWidth() - 5);
        assertEquals("Chapter 4: Home", reader.getTitle());
        doubleTap(reader.screenChapter, 5);
        assertEquals("Chapter 3: The Bridge", reader.getTitle());

        // the menu's go-to number loads that chapter, clamped
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.chapter_menu_getchaper));
        Intent ask = shadowOf(reader).getNextStartedActivity();
        // Same result code and extra as on the story screen: 1 loads the first chapter, and 50 is
        // clamped to chapter 4.
        shadowOf(reader).receiveResult(ask, 315, new Intent().putExtra("GoChapter_to_Main_ChapterNumber", 1));
        assertEquals("Chapter 1: The Road", reader.getTitle());
        shadowOf(reader).receiveResult(ask, 315, new Intent().putExtra("GoChapter_to_Main_ChapterNumber", 50));
        assertEquals("Chapter 4: Home", reader.getTitle());
        // The exit item finishes the reader.
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.item_exit_chapter));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void doubleTapOffAndBottomBarOff() {
        // count_click "off" disables double taps, and bottom-bar "OFF" hides the bar as INVISIBLE.
        config.edit().putString(app.getString(R.string.settings_count_click), "off")
                .putString(app.getString(R.string.settings_bottom_bar_status), "OFF").commit();
        ChapterActivity reader = reader(2);
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.bottom_bar_relative).getVisibility());
        // A right-side double tap leaves chapter 2 in place and toasts that the function is not
        // available.
        doubleTap(reader.screenChapter, reader.screenChapter.getWidth() - 5);
        assertEquals("Chapter 2", reader.getTitle());
        assertEquals("Function not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressHidesTheBarsAndTheNextShowsThem() {
        ChapterActivity reader = reader(1);
        // A long press hides the action bar at once and sets skipNextTouch; the fullscreen
        // system-UI flag follows only after a 300 ms delay.
        reader.screenChapter.performLongClick();
        assertFalse(reader.getActionBar().isShowing());
        assertTrue(reader.skipNextTouch);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue((reader.screenChapter.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // the touch that ends the long press is dropped and clears the flag
        long t = SystemClock.uptimeMillis();
        reader.screenChapter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(reader.skipNextTouch);

        // A second long press reverses it: after the delay the action bar is back and the
        // visibility flags are cleared.
        reader.screenChapter.performLongClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(reader.getActionBar().isShowing());
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, reader.screenChapter.getSystemUiVisibility());
    }

    private static void click(AlertDialog dialog, int button) {
        // Clicks, then idles so the dialog's posted click handler and anything it starts get run.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exitModesShowTheDialog() {
        // Mode OFF: opening the reader shows the dialog with its negative button gone, and its
        // positive button exits with code 0.
        config.edit().putString(app.getString(R.string.settings_mode_choice), "OFF").commit();
        reader(1);
        AlertDialog off = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, off.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(0, ExitTrap.exitCode(() -> click(off, DialogInterface.BUTTON_POSITIVE)));

        config.edit().putString(app.getString(R.string.settings_mode_choice), "switch").commit();
        // Mode switch with activity checking on: only strGoPlayStore is made resolvable, so the
        // positive button ends at that view intent and still exits with code 0.
        shadowOf(app).checkActivities(true);
        ChapterActivity reader = reader(1);
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(reader.strGoPlayStore));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(fallback, HomeScreenTest.resolve("com.android.browser"));
        AlertDialog change = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, ExitTrap.exitCode(() -> click(change, DialogInterface.BUTTON_POSITIVE)));
        assertEquals(fallback.getData(), shadowOf(reader).getNextStartedActivity().getData());
        // Each new reader shows a new dialog; the negative button and a plain cancel must both
        // exit with code 0 too.
        reader(1);
        AlertDialog no = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, ExitTrap.exitCode(() -> click(no, DialogInterface.BUTTON_NEGATIVE)));
        reader(1);
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, ExitTrap.exitCode(() -> {
            cancel.cancel();
            ShadowLooper.idleMainLooper();
        }));
    }
}
