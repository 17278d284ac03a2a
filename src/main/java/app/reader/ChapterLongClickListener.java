package app.reader;

import android.app.ActionBar;
import android.os.Handler;
import android.view.View;

import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

/**
 * Long click on the content view toggles the visibility of the chapter
 * action bar and the system bars; the second step runs after a short delay.
 */
public final class ChapterLongClickListener implements View.OnLongClickListener {
    public final ChapterActivity activity;

    public ChapterLongClickListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ChapterActivity s = activity;
        boolean contentMode = s.isContentMode;
        Handler uiHandler = s.showAdsHandler;
        // showUi and hideUi are the activity's secondaryUiRunnable and primaryUiRunnable,
        // posted 300 ms after the first step.
        UiVisibilityRunnable showUi = s.secondaryUiRunnable;
        UiVisibilityRunnable hideUi = s.primaryUiRunnable;
        if (contentMode) {
            ActionBar actionBar = s.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            s.isContentMode = false;
            // Drop the pending opposite step first, so a quick second long click is not undone
            // when the older runnable fires.
            uiHandler.removeCallbacks(hideUi);
            uiHandler.postDelayed(showUi, 300L);
        } else {
            s.screenChapter.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            s.isContentMode = true;
            uiHandler.removeCallbacks(showUi);
            uiHandler.postDelayed(hideUi, 300L);
        }
        s.skipNextTouch = true;
        // Returning false leaves the long click unconsumed; skipNextTouch records that it ran.
        return false;
    }
}
