package androidx.appcompat.app;

import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

/** Stand-in for the support library's drawer-toggle delegate on a toolbar. */
public final class ToolbarCompatDelegate {
    public final Toolbar toolbar;

    public ToolbarCompatDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Is the navigation icon showing. */
    public boolean isNavigationVisible() {
        // Depends on the icon here, while the library's toolbar delegate always answers true.
        return toolbar.getNavigationIcon() != null;
    }

    /** Shows the indicator with its content description. */
    public void setActionBarUpIndicator(Drawable indicator, int contentDescription) {
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationContentDescription(contentDescription);
    }
}
