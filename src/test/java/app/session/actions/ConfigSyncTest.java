/*
 * Exercises the remote config sync end to end, and its ConfigApplier step on its own. A JSON tree
 * is applied to the appconfig SharedPreferences, which the home and about screens then read; the
 * tree comes either from the file named by the config.tree system property or from inline JSON.
 * Tests that call ConfigApplier directly first open a home screen whose stored last-sync time is
 * now, so its own sync does not start alongside the one under test. A Session ties the applier to
 * the screen's callback, and once cancelled it stops all writes.
 */
package app.session.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.reader.MainActivityCallback;
import calratro.tienhiep.thatgioitruyenthuyet.AboutActivity;
import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;
import calratro.tienhiep.thatgioitruyenthuyet.R;
import com.google.firebase.database.DatabaseReference;
import config.ConfigNode;
import model.Point;
import model.Value;
import runners.TreeReadTask;
import session.Key;
import session.Session;
import session.SessionManager;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote config sync: from the tree file to the settings the screens read. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {
    /**
     * The same preferences file the app's screens read; setUp opens it by name.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appconfig", 0);
    }

    @After
    public void tearDown() {
        // System properties are process-wide, so this stops a tree path set by one test from
        // reaching the next.
        System.clearProperty("config.tree");
    }

    /** Runs the worker's queue and the main looper until done holds. */
    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 3000 times at 10 ms each, about 30 seconds in all. Each round drains the
        // worker executor by waiting on an empty task, then runs pending main-looper messages, so
        // work posted to either side keeps moving.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            SessionManager.INSTANCE.executors.worker.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A home screen whose own sync waits: the interval has not passed. */
    private MainActivity home() {
        // Stamping the last sync time as now keeps the activity's own sync from starting.
        prefs.edit().putLong("xml_last_show_ad_time", System.currentTimeMillis()).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Session session(MainActivity m) {
        // The session is rooted at key /, so the applier sees the whole tree.
        return new Session(SessionManager.INSTANCE, new MainActivityCallback(m), Bound.of(new Key("/")));
    }

    private static ConfigNode tree(String json) throws Exception {
        return new ConfigNode(new Key("/"), new Value(new Point(new JSONObject(json))));
    }

    private static String app(String name, String pkg) {
        // The JSON uses single quotes, which org.json's JSONObject accepts. Each entry carries all
        // five fields, so it counts as complete.
        return "{'name':'" + name + "','description':'d','poster':'p','package':'" + pkg + "','extra':'e'}";
    }

    @Test
    public void syncFromTheSampleTreeReachesTheScreens() throws Exception {
        System.setProperty("config.tree", "stubs/config/sample.json");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored last-sync time is used as the sign that the sync has finished.
        await(() -> prefs.contains("xml_last_show_ad_time"));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Tap a chapter to read it.", ((TextView) about.findViewById(R.id.textview_aboutstory)).getText().toString());
        // A new home screen, opened after the sync, reads the synced header and promoted list.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Synced picks", ((TextView) next.findViewById(R.id.header)).getText().toString());
        assertEquals(2, next.chapterList.size());
        assertEquals("https://play.google.com/store/apps/details?id=calratro.tienhiep.thatgioitruyenthuyet", prefs.getString("s_app_url_link", null));
        assertEquals("ca-app-pub-0000000000000000/2000000003", prefs.getString("shared_admob_banner_unit", null));
        assertEquals(2, prefs.getInt("settings_chapter_layout_option", 0));
        assertEquals(4, prefs.getInt("shared_ads_chapter_count_setting", 0));
        // the synced interval (an hour) has not passed since the sync: no new one starts
        assertNull(next.handler);
    }

    @Test
    public void valuesNeedTheirSectionsLength() throws Exception {
        MainActivity m = home();
        new ConfigApplier(session(m), tree("{'Story Reader':{"
                + "'about':{'contact':' ','guide':'g'},"
                + "'links':{'rate':'market://x','share':'market://x/y'},"
                + "'home':{'header':' h ','style':'ab'},"
                + "'app':{'xml_visible':'f','xml_ad_interval':'9'}}}")).run();
        assertFalse(prefs.contains("SAVE_ABOUT_CONTACT"));
        assertEquals("g", prefs.getString("SAVE_ABOUT_GUIDE", null));
        assertFalse(prefs.contains("xml_rate_url"));
        assertEquals("market://x/y", prefs.getString("xml_share_url", null));
        assertFalse(prefs.contains("xml_header_label"));
        assertEquals("ab", prefs.getString("xml_chapter_style", null));
        assertEquals("f", prefs.getString("xml_visible", null));
        assertFalse(prefs.contains("xml_ad_interval"));
    }

    @Test
    public void promotedAppsFallBackToTheTopLevelListWithoutTheAppItself() throws Exception {
        MainActivity m = home();
        // no list anywhere: the list is off
        new ConfigApplier(session(m), tree("{'Story Reader':{'more_apps':{'show':'3'}}}")).run();
        // With show set but no apps list in either the section or the top level, both the cap and
        // the count are stored as 0.
        assertEquals("0", prefs.getString("xml_xml_chapter", null));
        assertEquals("0", prefs.getString("xml_chapter_count", null));

        m = home();
        // The empty apps list in the section falls back to the top-level list. Two entries are
        // skipped: the one naming this app's own package in upper case, so the match ignores case,
        // and Partial, which lacks extra. That leaves Other at index 0 and a count of 1.
        new ConfigApplier(session(m), tree("{'Story Reader':{'more_apps':{'show':'3','apps':[]}},"
                + "'more_apps':{'apps':[" + app("Own", m.getPackageName().toUpperCase()) + "," + app("Other", "com.example.other")
                + ",{'name':'Partial','description':'d','poster':'p','package':'com.example.partial'}]}}")).run();
        assertEquals("3", prefs.getString("xml_xml_chapter", null));
        assertEquals("1", prefs.getString("xml_chapter_count", null));
        assertEquals("Other", prefs.getString("xml_txt_name0", null));
        assertEquals("com.example.other", prefs.getString("xml_txt_presence0", null));
        assertFalse(prefs.contains("xml_txt_name1"));
    }

    @Test
    public void aMissingTreeCancelsTheSessionAndACancelledSessionWritesNothing() throws Exception {
        MainActivity m = home();
        // Removing the timestamp lets the last assert catch any write made by the cancelled
        // applier.
        prefs.edit().remove("xml_last_show_ad_time").commit();
        Session session = session(m);
        System.setProperty("config.tree", "no/such/tree.json");
        // A tree path that does not exist makes the read fail. The failure reaches the session
        // through the main looper, which idle() runs, and it cancels the session.
        new TreeReadTask(new DatabaseReference(), session).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session.cancelled.get());

        // The same session, now cancelled, makes the applier write neither values nor the sync
        // time.
        new ConfigApplier(session, tree("{'Story Reader':{'about':{'guide':'g'}}}")).run();
        assertFalse(prefs.contains("SAVE_ABOUT_GUIDE"));
        assertFalse(prefs.contains("xml_last_show_ad_time"));
    }
}
