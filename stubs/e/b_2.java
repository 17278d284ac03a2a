package e;

import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

/** Stand-in for the support library's drawer-toggle delegate on a toolbar (obfuscated name kept). */
public final class b_2 {
    public final Toolbar toolbar;

    public b_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Is the navigation icon showing. */
    public boolean c() {
        return toolbar.getNavigationIcon() != null;
    }

    /** Shows the indicator with its content description. */
    public void f(Drawable indicator, int contentDescription) {
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationContentDescription(contentDescription);
    }
}
