/*
 * Handles a tap on a chapter in StoryActivity's list. It first makes the two continue-reading
 * toolbar items visible. It then either shows an interstitial, saving the tapped position so the
 * ad callbacks can open the chapter afterwards, or opens the chapter at once.
 */
package app.reader;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class ChapterListItemClickListener implements AdapterView.OnItemClickListener {
    public final StoryActivity activity;


    public ChapterListItemClickListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoryActivity ctx = this.activity;
        MenuItem saveItem;
        // findItem returns null when the menu lacks the item, so each item is checked before its
        // visibility is changed.
        if (ctx.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_read) != null) {
            saveItem = ctx.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_read);
            if (!saveItem.isVisible()) {
                saveItem.setVisible(true);
            }
        }

        MenuItem backupItem;
        if (ctx.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_next) != null) {
            backupItem = ctx.toolbar.getMenu().findItem(R.id.menu_storychapter_continue_next);
            if (!backupItem.isVisible()) {
                backupItem.setVisible(true);
            }
        }

        // An ad goes first only when configHelper reports ready, chapterCounter has reached
        // chapterCountThreshold and interstitialType is positive (1 after an AdMob load, 2 after
        // an IronSource ready). For example, counter 3 with threshold 3 and type 1 shows the AdMob
        // ad.
        if (ctx.configHelper.isReady() && ctx.chapterCounter >= ctx.chapterCountThreshold && ctx.interstitialType > 0) {
            ctx.chapterPosition = position;
            ctx.showInterstitial(ctx.interstitialType);
        } else {
            ctx.openChapter(position);
        }

    }
}
