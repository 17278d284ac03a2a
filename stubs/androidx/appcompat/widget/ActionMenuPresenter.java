package androidx.appcompat.widget;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Stand-in for the UI library's action-menu presenter: the menu it shows, the menu's view, the
 * overflow popup once shown and the pending open of that popup.
 */
public class ActionMenuPresenter {
    public MenuBuilder menu;
    public View menuView;
    public MenuPopupHelper overflowPopup;
    public Runnable pendingOpen;
}
