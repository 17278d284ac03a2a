/*
 * Handles the go-to-chapter screen's buttons: go 0 returns the typed chapter number to the caller,
 * and any other value just closes the screen.
 */
package app.reader;

import android.content.Intent;
import android.view.View;

import calratro.tienhiep.thatgioitruyenthuyet.GetChapterActivity;

public final class GoChapterClickListener implements View.OnClickListener {
    public final int go;
    public final GetChapterActivity activity;

    public GoChapterClickListener(GetChapterActivity activity, int go) {
        this.go = go;
        this.activity = activity;
    }

    public void onClick(View view) {
        GetChapterActivity activity = this.activity;
        switch (go) {
            case 0:
                {
                    if (activity.etGoPage.getText().length() > 0) {
                        Intent intent = activity.getIntent();
                        intent.putExtra("GoChapter_to_Main_ChapterNumber",
                                Integer.valueOf(activity.etGoPage.getText().toString()));
                        // Result code 315 carries the number under
                        // "GoChapter_to_Main_ChapterNumber". An empty field skips this step, so no
                        // result is set.
                        activity.setResult(315,intent);
                        activity.finish();
                    }
                    activity.finish();
                    return;
                }
            default:
                activity.finish();
                return;
        }
    }
}
