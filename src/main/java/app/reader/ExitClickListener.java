package app.reader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import calratro.tienhiep.thatgioitruyenthuyet.ExitActivity;

/**
 * opt 0 exits the process, opt 1 opens exitText1 and any other opt opens linkText1. The two
 * link options only finish this activity and leave the process running.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final int opt;
    public final ExitActivity activity;

    public ExitClickListener(ExitActivity activity, int opt) {
        this.opt = opt;
        this.activity = activity;
    }

    public void onClick(View view) {
        ExitActivity activity = this.activity;
        switch (opt) {
            case 0:
                activity.finishAffinity();
                System.exit(0);
                return;
            case 1:
                {
                    // If no app handles the first URI, the matching second field is tried:
                    // exitText2 here, linkText2 below. An ActivityNotFoundException from that
                    // second attempt is not caught.
                    Intent att1Exit = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.exitText1));
                    try {
                        activity.startActivity(att1Exit);
                    } catch (ActivityNotFoundException ex) {
                        Intent att2Exit = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.exitText2));
                        activity.startActivity(att2Exit);
                    }
                    activity.finish();
                    return;
                }
            default:
                {
                    Intent att1Exit = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.linkText1));
                    try {
                        activity.startActivity(att1Exit);
                    } catch (ActivityNotFoundException ex) {
                        Intent att2Exit = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.linkText2));
                        activity.startActivity(att2Exit);
                    }
                    activity.finish();
                    return;
                }
        }
    }
}
