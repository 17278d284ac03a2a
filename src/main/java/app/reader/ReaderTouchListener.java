/*
 * A touch listener serving two screens by kind. On the about screen (kind 0), any touch closes it
 * and is consumed. In the chapter reader, touches go to the gesture detector's handler.
 */
package app.reader;

import android.view.MotionEvent;
import android.view.View;

import base.ThemedActivity;
import calratro.tienhiep.thatgioitruyenthuyet.AboutActivity;
import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

public final class ReaderTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ThemedActivity target;

    public ReaderTouchListener(ThemedActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int which = this.kind;
        ThemedActivity activity = this.target;
        switch (which) {
            case 0:
                AboutActivity ctxx = (AboutActivity)activity;
                ctxx.finish();

                return true;
            default:
                ChapterActivity ctx = (ChapterActivity)activity;
                // skipNextTouch lets the reader drop exactly one touch. The flag is cleared on
                // that event, and returning false leaves the event unconsumed by this listener.
                if (!ctx.skipNextTouch) {
                    return ctx.gestureDetector.touchHandler.onTouchEvent(event);
                } else {
                    // 忽略这一次触摸，并清除标记
                    ctx.skipNextTouch = false;
                    return false;
                }
        }
    }
}
