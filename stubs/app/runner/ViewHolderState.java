package app.runner;

import android.view.View;

import menu.MenuModel;

/**
 * Stand-in for the UI library's action-menu presenter: the menu it shows, the menu's view, the
 * overflow popup once shown and the pending open of that popup.
 */
public class ViewHolderState {
    public MenuModel menu;
    public View menuView;
    public SheetView overflowPopup;
    public Runnable pendingOpen;
}
