/*
 * ChapterLongClickListener posts this through the chapter activity's handler, 300 ms after its own
 * immediate step. Before posting, that listener removes the opposite pending runnable, so only the
 * latest toggle runs. Both branches act on screenChapter.
 */
package app.reader;

import android.app.ActionBar;
import android.view.View;

import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

/**
 * Delayed second step of toggling the chapter controls: flag 0 shows the
 * action bar and the system bars, any other flag hides the system bars.
 */
public final class UiVisibilityRunnable implements Runnable {

    /**
     * Sticky immersive mode that hides the navigation and status bars and lays content out as if
     * both were gone, so the layout does not jump when they reappear.
     */
    private static final int STATUS_BAR_FLAGS =
            View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public final int flag;
    public final ChapterActivity activity;

    public UiVisibilityRunnable(ChapterActivity activity, int flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (flag) {
            case 0:
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                // Clearing all flags brings back the status and navigation bars.
                activity.screenChapter.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
            default:
                activity.screenChapter.setSystemUiVisibility(STATUS_BAR_FLAGS);
                break;
        }
    }
}
