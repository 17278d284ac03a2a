package ui;

import android.app.ActionBar;

/** Stand-in for the support library's action bar: wraps the framework ActionBar. */
public final class ChapterController {
    public final ActionBar bar;

    public ChapterController(ActionBar bar) {
        this.bar = bar;
    }

    public void show() {
        bar.show();
    }

    public void hide() {
        bar.hide();
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }
}
