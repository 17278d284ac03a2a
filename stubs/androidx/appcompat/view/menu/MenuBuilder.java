package androidx.appcompat.view.menu;

/** Stand-in for the UI library's menu: the callback told when its presentation mode changes. */
public class MenuBuilder {
    /** Told when the menu changes presentation mode. */
    public interface Callback {
        void onMenuModeChange(MenuBuilder menu);
    }

    public Callback callback;
}
