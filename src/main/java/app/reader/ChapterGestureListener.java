/*
 * Turns double taps on the chapter view into chapter navigation, gated by the activity's
 * dialogButtonText. "OFF" in any letter case shows a fixed toast, and text longer than ten
 * characters is shown as a toast instead of navigating. Each navigating tap raises pageOption.
 * Once pageOption exceeds fontOption, and interstitialMode is not "00" and chapterDbHelper is
 * ready, showAdThenNavigate is called instead of moving directly.
 */
package app.reader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

/**
 * Gesture detector attached to the chapter content view. A double tap on the
 * right half goes to the next chapter, on the left half to the previous one;
 * flings are not handled.
 */
public final class ChapterGestureListener extends GestureDetector.SimpleOnGestureListener
        implements GestureDetector.OnDoubleTapListener {
    public final ChapterActivity activity;

    public ChapterGestureListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Leaves down events unconsumed; the detector still reports double taps to onDoubleTap.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ChapterActivity s = activity;
        boolean off = s.dialogButtonText.equalsIgnoreCase("OFF");
        if (off) {
            Toast.makeText(s.getApplicationContext(), "Function not available",
                    Toast.LENGTH_SHORT).show();
            return true;
        } else if (s.dialogButtonText.length() <= 10) {
            // The width is halved with integer division. For a 1081-pixel view the split is at
            // 540, so a tap at x 540.5 counts as the right half.
            if (e.getX() > (float)(s.screenChapter.getWidth() / 2)) {
                // pageOption is not reset here and keeps counting across taps. For example, with
                // fontOption 3, the tap that lifts pageOption from 3 to 4 takes the
                // showAdThenNavigate path.
                s.pageOption = s.pageOption + 1;
                if (!s.interstitialMode.equalsIgnoreCase("00")) {
                    if (s.chapterDbHelper.isReady()) {
                        if (s.pageOption > s.fontOption) {
                            // Set to 1 on this right-half path and 0 on the left-half path below;
                            // ChapterNavClickListener uses the same values.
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
            } else {
                s.pageOption = s.pageOption + 1;
                if (!s.interstitialMode.equalsIgnoreCase("00")) {
                    if (s.chapterDbHelper.isReady()) {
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
            }
            return true;
        } else {
            // Messages longer than ten characters are shown as they are and block navigation.
            Toast.makeText(s.getApplicationContext(), s.dialogButtonText,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
