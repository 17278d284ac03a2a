package menu;

/** Stand-in for the UI library's menu callback: told when the menu changes presentation mode. */
public interface MenuModeCallback {
    void onMenuModeChange(MenuModel menu);
}
