/*
 * Cancelling the dialog ends the app: the chapter screen finishes every activity in its task
 * affinity, and then the process exits with status 0.
 */
package app.reader;

import android.content.DialogInterface;

import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

public final class ExitOnCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final ChapterActivity activity;

    public ExitOnCancelListener(ChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ChapterActivity ctx = this.activity;
        ctx.finishAffinity();
        System.exit(0);
    }
}
