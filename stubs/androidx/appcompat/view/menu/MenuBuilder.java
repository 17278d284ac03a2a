package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

/**
 * Stand-in for the AppCompat menu builder: the framework's menu builder, reporting item selection
 * to its Callback and item changes to onChanged.
 */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    /** Told when an item of the menu is selected and when the menu's mode changes. */
    public interface Callback {
        /** An item of the menu was selected; true when handled. */
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        /** The menu's mode changed. */
        void onMenuModeChange(MenuBuilder menu);
    }

    /**
     * Assigned directly here, whereas the library's MenuBuilder takes its Callback through
     * setCallback().
     */
    public Callback callback;
    /**
     * Has no counterpart in the library's MenuBuilder.
     */
    public Runnable onChanged;

    public MenuBuilder(Context context) {
        super(context);
        setCallback(new com.android.internal.view.menu.MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(com.android.internal.view.menu.MenuBuilder menu, MenuItem item) {
                return callback != null && callback.onMenuItemSelected(MenuBuilder.this, item);
            }

            @Override
            public void onMenuModeChange(com.android.internal.view.menu.MenuBuilder menu) {
                if (callback != null) {
                    callback.onMenuModeChange(MenuBuilder.this);
                }
            }
        });
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        super.onItemsChanged(structureChanged);
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
