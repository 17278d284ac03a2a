/*
 * Launches the app and prints what the first screen displays, with no assertions. After setup it
 * drains the main looper. When the config.tree property is set, it also waits for a background
 * config sync to store its marker key, then opens the launcher again. The print helpers then walk
 * the two RecyclerViews and print every TextView inside them.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on its Robolectric host (not part of the test run): boots the Application from
 * the manifest, opens the launcher activity through its launcher intent and prints what the home
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the intent's component name as a class so buildActivity gets the real launcher
        // type; a component that is not an Activity fails here with ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs whatever the activity posted to the main thread during setup before the screen is
        // read.
        ShadowLooper.idleMainLooper();
        System.out.println("Launcher: " + launcher.getName());
        if (System.getProperty("config.tree") != null) {
            // the config sync runs in the background: wait for it, then open the home screen again
            for (int i = 0; i < 3000 && !app.getSharedPreferences("appconfig", 0).contains(app.getString(R.string.xml_last_show_ad_time)); i++) {
                // Each round sleeps 10 ms, waits for an empty task on the session worker executor,
                // then idles the main looper so results posted back get run. The loop stops once
                // xml_last_show_ad_time is stored, and 3000 rounds cap the wait at about 30
                // seconds plus task time.
                Thread.sleep(10);
                session.SessionManager.INSTANCE.executors.worker.executor.submit(() -> { }).get();
                ShadowLooper.idleMainLooper();
            }
            System.out.println("Config synced from " + System.getProperty("config.tree"));
            // Rebuilt so that the new screen reads the synced preferences.
            home = Robolectric.buildActivity(launcher, launch).setup().get();
        }
        System.out.println("Toolbar: " + home.getActionBar().getTitle());
        print("Stories", home.findViewById(R.id.recycler_view_main));
        System.out.println("Header: " + ((TextView) home.findViewById(R.id.header)).getText());
        print("Promoted", home.findViewById(R.id.recycler_view_chapter));
    }

    /**
     * Always prints the heading, but prints the children only when the view itself is VISIBLE; a
     * hidden list shows just its name.
     */
    static void print(String list, View view) {
        System.out.println(list + ":");
        if (view.getVisibility() == View.VISIBLE) {
            printTexts((ViewGroup) view, "  ");
        }
    }

    /**
     * Depth-first walk that prints each TextView's text and descends into other ViewGroups at the
     * same indent; views of any other kind are skipped.
     */
    static void printTexts(ViewGroup group, String indent) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                System.out.println(indent + "- " + ((TextView) child).getText());
            } else if (child instanceof ViewGroup) {
                printTexts((ViewGroup) child, indent);
            }
        }
    }
}
