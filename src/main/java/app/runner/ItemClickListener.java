/*
 * Turns a row tap into an activity start: onClick reads the activity from the adapter, then either
 * packs a NavItem's fields into a bundle for StoryActivity or builds a view intent from a
 * ChapterItem's packageName.
 */
package app.runner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.reader.ChapterItem;
import app.reader.ItemAdapter;
import app.reader.StoryItemViewHolder;
import app.reader.TextItemViewHolder;
import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;
import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;
import navigation.NavItem;

/**
 * A click on a home list row: action 2 (a story row) opens the story's chapter list, action 3 (a
 * promoted app row) opens the app's store page, on the web when no store app handles it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int action;
    /**
     * Cast in onClick to TextItemViewHolder when action is 2 and to StoryItemViewHolder otherwise,
     * so the holder's type must match the action or the cast throws.
     */
    public final Object holder;

    public ItemClickListener(ItemAdapter adapter, int action, Object holder) {
        this.adapter = adapter;
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = adapter.activity;
        // Every action other than 2 takes the promoted app branch.
        if (action == 2) {
            NavItem story = activity.navItems[((TextItemViewHolder) holder).position];
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_main_to_story_storyid", story.storyId);
            bundle.putString("bundle_main_to_story_storydb", story.dbName);
            // title is declared as Object; NavItem always sets a String, which this cast relies
            // on.
            bundle.putString("bundle_main_to_story_storytitle", (String) story.title);
            bundle.putInt("bundle_main_to_story_fileid", story.fileId);
            bundle.putInt("bundle_main_to_story_storyid_indb", story.storyIdInDb);
            Intent intent = new Intent(activity.getApplicationContext(), StoryActivity.class);
            // The extras travel as one nested bundle under storyPackage, not as top-level extras.
            intent.putExtra("storyPackage", bundle);
            activity.startActivity(intent);
        } else {
            ChapterItem item = (ChapterItem) adapter.items.get(((StoryItemViewHolder) holder).position);
            try {
                // If no installed activity accepts the first address, startActivity throws
                // ActivityNotFoundException and the second prefix is tried with the same package
                // name; a failure there is not caught.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.txt_default200) + item.packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.txt_default300) + item.packageName)));
            }
        }
    }
}
