package app.reader;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;

/**
 * Dialog button handler; every option ends by finishing the task affinity and exiting the process.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int opt;
    public final ChapterActivity activity;

    public ExitDialogClickListener(ChapterActivity activity, int opt) {
        this.opt = opt;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        ChapterActivity activity = this.activity;
        switch (opt) {
            case 0:
                activity.finishAffinity();
                System.exit(0);
                return;
            case 1:
                {
                    // strSetPlayStore is opened as a view intent, with strGoPlayStore as the
                    // fallback when no app handles it. An exception from the fallback is not
                    // caught, so the exit below is then skipped.
                    Intent intExit = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.strSetPlayStore));
                    try {
                        activity.startActivity(intExit);
                    } catch (ActivityNotFoundException e) {
                        Intent intExit2 = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.strGoPlayStore));
                        activity.startActivity(intExit2);
                    }
                    activity.finishAffinity();
                    System.exit(0);
                    return;
                }
            default:
                activity.finishAffinity();
                System.exit(0);
                return;
        }
    }
}
