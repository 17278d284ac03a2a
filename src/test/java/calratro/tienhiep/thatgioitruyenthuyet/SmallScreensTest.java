/*
 * Drives four small activities and checks what each shows and hands back. SettingActivity reads
 * and writes text size and background in the appconfig preferences, and AboutActivity shows stored
 * or default texts. ExitActivity opens its links and ends the process, and GetChapterActivity
 * returns a chapter number as an activity result. The tests share only the appconfig preferences,
 * which are seeded before an activity is built. Every activity is built with setup(), so it is
 * already resumed and its views exist when the assertions run.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings, about, exit and go-to-chapter screens. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private Application app;
    /**
     * The same "appconfig" file the activities read, so seeded values must be committed before
     * buildActivity is called.
     */
    private SharedPreferences config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = app.getSharedPreferences("appconfig", 0);
    }

    /**
     * Reads a view's text by id; the id must belong to a TextView in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowDragPickApplyAndRevert() {
        // Stored size 20 and colour 3 must come back as the label "20" and the checked
        // radio_button_3, whose label reads White.
        config.edit().putInt("CHAPTER_TEXTSIZE", 20).putInt("CHAPTER_BACKGROUND_COLOR", 3).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("20", text(settings, R.id.txt_text_size));
        assertEquals(R.id.radio_button_3, settings.backgroundGroup.getCheckedRadioButtonId());
        assertEquals("Background: White", text(settings, R.id.txt_background));

        SeekBar bar = settings.findViewById(R.id.seekBar);
        // Calls the listener by hand in start, change, stop order around setProgress to mimic a
        // user drag; the labels then show the raw progress 3 out of 40.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(3);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("3", text(settings, R.id.txt_text_size));
        assertEquals("Text size: 3/40", text(settings, R.id.txt_progress_label));
        ((RadioGroup) settings.findViewById(R.id.rg_background)).check(R.id.radio_button_yellow);
        assertEquals("Background: Yellow", text(settings, R.id.txt_background));

        // Revert puts the bar back to progress 16 and the background to Default before anything is
        // written, so apply then saves 16.
        settings.findViewById(R.id.button_revert).performClick();
        assertEquals(16, bar.getProgress());
        assertEquals("Background: Default", text(settings, R.id.txt_background));
        settings.findViewById(R.id.button_apply).performClick();
        assertEquals(16, config.getInt("CHAPTER_TEXTSIZE", 0));
        // Second round: progress 3 followed only by stop-tracking. Apply stores 6, not 3, stores
        // background 1 for the Default chosen by revert, and finishes the screen.
        bar.setProgress(3);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settings.findViewById(R.id.button_apply).performClick();
        assertEquals(6, config.getInt("CHAPTER_TEXTSIZE", 0));
        assertEquals(1, config.getInt("CHAPTER_BACKGROUND_COLOR", 0));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsSavedOrDefaultTextsAndATouchCloses() {
        // Only the guide text is seeded, so the content and contact views must fall back to their
        // default string resources.
        config.edit().putString("SAVE_ABOUT_GUIDE", "How to read").commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("How to read", text(about, R.id.textview_aboutstory));
        assertEquals(app.getString(R.string.default_aboutcontent), text(about, R.id.textview_aboutcontent));
        assertEquals(app.getString(R.string.default_aboutcontact), text(about, R.id.textview_aboutowner));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5, 5) on the root layout is enough to finish the screen; no UP
        // event is sent.
        about.findViewById(R.id.about_linear_main).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(about.isFinishing());
    }

    @Test
    public void exitButtonsOpenTheirLinksWithFallbackAndTheCentreEnds() {
        // With activity checking on, startActivity fails for any intent that nothing resolves, so
        // only the links registered below can open.
        shadowOf(app).checkActivities(true);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.VISIBLE, exit.btnExitLeft.getVisibility());
        // Only the exitText2 link is made resolvable, so the left button must open exactly that
        // URI and then finish.
        Intent second = new Intent(Intent.ACTION_VIEW, Uri.parse(exit.exitText2));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(second, HomeScreenTest.resolve("com.android.browser"));
        exit.btnExitLeft.performClick();
        assertEquals(second.getData(), shadowOf(exit).getNextStartedActivity().getData());
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // A fresh activity is needed because the first one is finishing; the right button opens
        // linkText1.
        Intent first = new Intent(Intent.ACTION_VIEW, Uri.parse(exit.linkText1));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(first, HomeScreenTest.resolve("com.android.vending"));
        exit.btnExitRight.performClick();
        assertEquals(first.getData(), shadowOf(exit).getNextStartedActivity().getData());

        // The centre button must end the process with exit code 0, as reported by
        // ExitTrap.exitCode.
        assertEquals(0, ExitTrap.exitCode(exit.btnExitCenter::performClick));

        // With removeAdsPro stored as "False", the left button is hidden but keeps its space
        // (INVISIBLE rather than GONE).
        config.edit().putString(app.getString(R.string.settings_is_removeAdsPro), "False").commit();
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.INVISIBLE, exit.btnExitLeft.getVisibility());
    }

    @Test
    public void goToChapterReturnsTheNumberOrJustCloses() {
        // The bundle supplies 40 pages and current page 1, which show as "/40" and as the input's
        // hint.
        Bundle from = new Bundle();
        from.putInt("bundle_from_chapter_total_page", 40);
        from.putInt("bundle_from_chapter_current_page", 1);
        GetChapterActivity go = Robolectric.buildActivity(GetChapterActivity.class,
                new Intent(app, GetChapterActivity.class).putExtra("fromChapterPackage", from)).setup().get();
        assertEquals("/40", text(go, R.id.textview_total_page));
        assertEquals("1", ((EditText) go.findViewById(R.id.edittext_gopage)).getHint().toString());
        ((EditText) go.findViewById(R.id.edittext_gopage)).setText("12");
        // Go with "12" typed in returns result code 315 carrying 12 and finishes the screen.
        go.findViewById(R.id.button_go_page).performClick();
        assertEquals(315, shadowOf(go).getResultCode());
        assertEquals(12, shadowOf(go).getResultIntent().getIntExtra("GoChapter_to_Main_ChapterNumber", 0));
        assertTrue(go.isFinishing());

        // Without the fromChapterPackage extra, the hint falls back to go_page_hint and the total
        // is empty; pressing go on the empty field cancels.
        go = Robolectric.buildActivity(GetChapterActivity.class).setup().get();
        assertEquals(app.getString(R.string.go_page_hint), ((EditText) go.findViewById(R.id.edittext_gopage)).getHint().toString());
        assertEquals("", text(go, R.id.textview_total_page));
        go.findViewById(R.id.button_go_page).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(go).getResultCode());
        assertTrue(go.isFinishing());

        go = Robolectric.buildActivity(GetChapterActivity.class).setup().get();
        ((EditText) go.findViewById(R.id.edittext_gopage)).setText("3");
        // Close cancels even when a number has been typed in.
        go.findViewById(R.id.button_close_screen).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(go).getResultCode());
        assertTrue(go.isFinishing());
    }
}
