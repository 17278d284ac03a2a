/*
 * Opens MainActivity with the appconfig preferences preset and checks the home screen's story
 * list, promoted-apps list, header, options menu and navigation drawer. setUp stores a one-hour
 * sync interval with a last sync of now, so no config sync runs during a test. promote() writes
 * one promoted-app entry as three indexed keys, and the screen reads entries by index within the
 * stored cap and count. Launches are checked through the intents Robolectric records. Some tests
 * register resolvers and turn on activity checking to see the code fall back from one launch
 * target to another.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The home screen: its lists, menu and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private Application app;
    private SharedPreferences config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = app.getSharedPreferences("appconfig", 0);
        // the config sync has run just now, so none starts
        config.edit().putString(app.getString(R.string.xml_ad_interval), "3600")
                .putLong(app.getString(R.string.xml_last_show_ad_time), System.currentTimeMillis()).commit();
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by a semicolon, so a
     * whole list compares as one string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof check in the loop condition makes a view that is neither text nor group
        // give an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private void promote(int index, String name, String poster, String presence) {
        // Each key is the resource text followed by the index; index 0 gives the name key with 0
        // appended.
        config.edit().putString(app.getString(R.string.xml_txt_name) + index, name)
                .putString(app.getString(R.string.xml_txt_poster) + index, poster)
                .putString(app.getString(R.string.xml_txt_presence) + index, presence).commit();
    }

    @Test
    public void showsToolbarStoryListAndHeader() {
        config.edit().putString(app.getString(R.string.xml_header_label), "More apps")
                .putString(app.getString(R.string.xml_xml_chapter), "5")
                .putString(app.getString(R.string.xml_chapter_count), "1").commit();
        promote(0, "Reader Two", "file:///none.png", "com.example.two");
        MainActivity home = open();
        assertEquals(app.getString(R.string.app_name), home.getActionBar().getTitle());
        assertEquals("Story 8;", texts(home.findViewById(R.id.recycler_view_main)));
        assertEquals("More apps", ((TextView) home.findViewById(R.id.header)).getText().toString());
        // The promoted list shows the entry followed by a fixed offline row.
        assertEquals("Reader Two;" + app.getString(R.string.txt_offline_doc) + ";", texts(home.findViewById(R.id.recycler_view_chapter)));
    }

    @Test
    public void promotedListDropsIncompleteEntriesAndKeepsTheCap() {
        // Cap 2 and count 5: entries 1 to 3 each miss a field and are skipped. Only A and E
        // remain, because F lies beyond both the count (indices 0 to 4) and the cap of two.
        config.edit().putString(app.getString(R.string.xml_xml_chapter), "2")
                .putString(app.getString(R.string.xml_chapter_count), "5").commit();
        promote(0, "A", "p", "com.a");
        promote(1, "", "p", "com.b");
        promote(2, "C", "", "com.c");
        promote(3, "D", "p", "");
        promote(4, "E", "p", "com.e");
        promote(5, "F", "p", "com.f");
        MainActivity home = open();
        assertEquals(2, home.chapterList.size());
        for (app.reader.ChapterItem item : home.chapterList) {
            assertTrue(item.title.equals("A") || item.title.equals("E"));
        }
    }

    @Test
    public void capZeroHidesTheListAndNoValidEntryClearsTheHeader() {
        // With no cap stored the list is hidden, and the header is emptied even though a label is
        // set.
        config.edit().putString(app.getString(R.string.xml_header_label), "More apps").commit();
        MainActivity home = open();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.recycler_view_chapter).getVisibility());
        assertEquals("", ((TextView) home.findViewById(R.id.header)).getText().toString());

        // Cap 3 shows the list, but its only entry lacks a poster; with no valid entry the header
        // is still cleared.
        config.edit().putString(app.getString(R.string.xml_xml_chapter), "3")
                .putString(app.getString(R.string.xml_chapter_count), "1").commit();
        promote(0, "A", "", "com.a");
        home = open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.recycler_view_chapter).getVisibility());
        assertEquals("", ((TextView) home.findViewById(R.id.header)).getText().toString());
    }

    @Test
    public void rowsOpenTheStoryAndTheStorePage() {
        config.edit().putString(app.getString(R.string.xml_xml_chapter), "1")
                .putString(app.getString(R.string.xml_chapter_count), "1").commit();
        promote(0, "A", "p", "com.a");
        MainActivity home = open();
        ((RecyclerView) home.findViewById(R.id.recycler_view_main)).getChildAt(0).performClick();
        // A story row click starts StoryActivity with the database name and in-database id in the
        // storyPackage bundle.
        Intent story = shadowOf(home).getNextStartedActivity();
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("story8.db", story.getBundleExtra("storyPackage").getString("bundle_main_to_story_storydb"));
        assertEquals(8, story.getBundleExtra("storyPackage").getInt("bundle_main_to_story_storyid_indb"));

        ((RecyclerView) home.findViewById(R.id.recycler_view_chapter)).getChildAt(0).performClick();
        // Without activity checking the store link is started as is. Once checking is on and only
        // the web form resolves, the same click falls back to the web URL.
        assertEquals(Uri.parse("market://details?id=com.a"), shadowOf(home).getNextStartedActivity().getData());
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.txt_default300) + "com.a"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, resolve("com.android.browser"));
        ((RecyclerView) home.findViewById(R.id.recycler_view_chapter)).getChildAt(0).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void optionsMenuAndBackOpenTheirScreens() {
        MainActivity home = open();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.app_bar_item_settings));
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.app_bar_item_exit));
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Back leads to ExitActivity, the same screen the exit menu item opens.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private void click(MainActivity home, int item) {
        home.findViewById(R.id.navigation_view).findViewById(item).performClick();
    }

    @Test
    public void toggleOpensTheDrawerAndEachItemDoesItsJobAndClosesIt() {
        MainActivity home = open();
        View drawer = home.drawerLayout.findDrawerWithGravity(Gravity.START);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        // The drawer toggle is the toolbar's ImageButton child, and clicking it opens the start
        // drawer.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                home.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(DrawerLayout.isDrawerOpen(drawer));

        // Each numeric id is a drawer item, and the asserts after each click show its action. The
        // first click also shows that the drawer closes afterwards.
        click(home, 2131362210);
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
        click(home, 2131362216);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, 2131362213);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        click(home, 2131362215);
        Intent share = shadowOf(home).getNextStartedActivity();
        // The share text ends with this app's package, and the chooser-free intent names no target
        // package.
        assertEquals(home.shareText + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(share.getPackage());

        config.edit().putString("TITLE_LAST_STORY", "Story 8").putString("TITLE_LAST_CHAPTER", "Chapter 2").commit();
        click(home, 2131362214);
        // This item shows a toast with the last story and chapter titles stored in the config.
        assertEquals("Đang đọc: Story 8 - Chapter 2", ShadowToast.getTextOfLatestToast());

        home.drawerLayout.openDrawer(drawer);
        // This item only closes the drawer.
        click(home, 2131362211);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void storeLinkFallsBackAndShareFindsTheSocialApp() {
        MainActivity home = open();
        shadowOf(app).checkActivities(true);
        // With only the web form resolvable, the more-apps URL is used. Once a store app resolves
        // the share URL, the same item opens that link instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(home.moreAppsUrl));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, resolve("com.android.browser"));
        click(home, 2131362212);
        assertEquals(Uri.parse(home.moreAppsUrl), shadowOf(home).getNextStartedActivity().getData());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(home.shareUrl));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, resolve("com.android.vending"));
        click(home, 2131362212);
        assertEquals(Uri.parse(home.shareUrl), shadowOf(home).getNextStartedActivity().getData());

        // no social app: the web link
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(2131886434) + home.shareText + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, resolve("com.android.browser"));
        click(home, 2131362217);
        assertEquals(view.getData(), shadowOf(home).getNextStartedActivity().getData());

        // With checking off and a send resolver whose package is that resource's text, the share
        // intent targets that package.
        shadowOf(app).checkActivities(false);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, resolve(app.getString(2131886406)));
        click(home, 2131362217);
        assertEquals(app.getString(2131886406), shadowOf(home).getNextStartedActivity().getPackage());
    }

    /**
     * Builds a minimal ResolveInfo naming only a package and an activity, enough for the package
     * manager shadow to resolve an intent to it.
     */
    static ResolveInfo resolve(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    @Test
    public void drawerItemsHideByTheirSettings() {
        MainActivity home = open();
        assertTrue(home.navigationView.getMenu().findItem(R.id.navigation_item_1).isVisible());
        assertTrue(home.navigationView.getMenu().findItem(R.id.navigation_item_7).isVisible());

        // With the visible setting FALSE and notification permission granted, items 1 and 7 are
        // hidden and item 7's view is gone from the drawer, while the about item stays.
        config.edit().putString(app.getString(R.string.xml_visible), "FALSE").commit();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        home = open();
        assertFalse(home.navigationView.getMenu().findItem(R.id.navigation_item_1).isVisible());
        assertFalse(home.navigationView.getMenu().findItem(R.id.navigation_item_7).isVisible());
        assertNull(home.findViewById(R.id.navigation_view).findViewById(R.id.navigation_item_7));
        assertNotNull(home.findViewById(R.id.navigation_view).findViewById(R.id.navigation_item_about));
    }
}
