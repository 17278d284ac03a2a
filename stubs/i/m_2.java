package i;

import android.view.MenuItem;

/** Stand-in for the support library's menu callback (obfuscated name kept). */
public interface m_2 {
    /** An item of the menu was selected; true when handled. */
    boolean e(o_2 menu, MenuItem item);

    /** The menu's mode changed. */
    void k(o_2 menu);
}
