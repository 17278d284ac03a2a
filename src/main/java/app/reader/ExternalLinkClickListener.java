/*
 * A dialog button handler for StoryActivity that opens the stored URL with a view intent and then
 * closes the screen.
 */
package app.reader;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class ExternalLinkClickListener implements android.content.DialogInterface.OnClickListener {
    public final StoryActivity activity;
    public final String url;

    public ExternalLinkClickListener(StoryActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StoryActivity ctx = this.activity;
        String url = this.url;
        // If no app handles the URI, the screen still finishes.
        Uri target = Uri.parse(url);
        // The string action equals Intent.ACTION_VIEW, so any installed app that handles the URI's
        // scheme may open it.
        Intent intent = new Intent("android.intent.action.VIEW", target);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        ctx.finish();
    }
}
