package i;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Stand-in for the support library's menu builder (obfuscated name kept): the framework's menu
 * builder, reporting item selection to its m_2 callback and item changes to onChanged.
 */
public class o_2 extends MenuBuilder {
    public m_2 callback;
    public Runnable onChanged;

    public o_2(Context context) {
        super(context);
        setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return callback != null && callback.e(o_2.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                if (callback != null) {
                    callback.k(o_2.this);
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
