package menu;

/** Stand-in for the UI library's menu model: the callback told when its presentation mode changes. */
public class MenuModel {
    public MenuModeCallback callback;
}
