package androidx.appcompat.view.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the UI library's menu popup: a framework PopupWindow of the given content, shown
 * below its anchor view.
 */
public class MenuPopupHelper extends PopupWindow {
    public final View anchorView;

    public MenuPopupHelper(View content, View anchorView) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;
    }

    /** True when the popup is already showing; a popup not yet shown needs show(). */
    public boolean tryShow() {
        // Never shows the popup, unlike the library's tryShow(), which shows it when an anchor is
        // set.
        return isShowing();
    }

    /** Shows the popup below the anchor, offset by x, y only when useOffsets is set. */
    public void show(int x, int y, boolean useOffsets, boolean focusable) {
        setFocusable(focusable);
        showAsDropDown(anchorView, useOffsets ? x : 0, useOffsets ? y : 0);
    }
}
