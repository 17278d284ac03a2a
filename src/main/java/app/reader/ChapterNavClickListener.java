/*
 * Handles the next and previous chapter buttons: navigateLast 0 moves forward and any other value
 * moves back. Both paths raise pageOption and apply the same ad gate as ChapterGestureListener's
 * double tap. Before calling showAdThenNavigate, they set chapterMode to 1 for forward and 0 for
 * back.
 */
package app.reader;

import android.view.View;

import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

public final class ChapterNavClickListener implements View.OnClickListener {
    public final int navigateLast;
    public final ChapterActivity activity;

    public ChapterNavClickListener(ChapterActivity activity, int action) {
        this.navigateLast = action;
        this.activity = activity;
    }

    public void onClick(View view) {
        int i = this.navigateLast;
        ChapterActivity s = this.activity;
        switch (i) {
            default:
                s.pageOption = s.pageOption + 1;
                // "00" in any letter case turns the ad gate off, so every click navigates
                // directly.
                if (!s.interstitialMode.equalsIgnoreCase("00")) { 
                    if (s.chapterDbHelper.isReady()) {
                        // The test is strictly greater. With fontOption 2, clicks that raise
                        // pageOption to 1 or 2 navigate directly, and the click that raises it to
                        // 3 goes through showAdThenNavigate.
                        if (s.pageOption > s.fontOption) {
                            s.chapterMode = 0;
                            ChapterActivity.showAdThenNavigate(s, s.defaultOption);
                        } else {
                            s.goToPreviousChapter();
                        }
                    } else {
                        s.goToPreviousChapter();
                    }
                } else {
                    s.goToPreviousChapter();
                }
                return; 
            case 0:
                s.pageOption = s.pageOption + 1;
                if (!s.interstitialMode.equalsIgnoreCase("00")) {
                    if (s.chapterDbHelper.isReady()) {
                        if (s.pageOption > s.fontOption) {
                            s.chapterMode = 1;
                            ChapterActivity.showAdThenNavigate(s, s.defaultOption);
                        } else {
                            s.goToNextChapter();
                        }
                    } else {
                        s.goToNextChapter();
                    }
                } else {
                    s.goToNextChapter();
                }
                return;
        }
    }
}
