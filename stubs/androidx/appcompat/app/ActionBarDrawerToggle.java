package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the support library's ActionBarDrawerToggle: a plain indicator on the toolbar that
 * opens the start drawer, or closes it when open.
 */
public final class ActionBarDrawerToggle {
    public final ToolbarCompatDelegate toolbarDelegate;
    public final DrawerLayout drawerLayout;
    public final ShapeDrawable indicator = new ShapeDrawable();
    /** Content descriptions of the closed and open states (none). */
    public final int openDrawerContentDescRes = 0;
    public final int closeDrawerContentDescRes = 0;
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbarDelegate = new ToolbarCompatDelegate(toolbar);
        indicator.setIntrinsicWidth(48);
        indicator.setIntrinsicHeight(48);
        indicator.getPaint().setColor(Color.WHITE);
        // Closes all drawers and ignores lock mode, whereas the library's toggle acts only on the
        // start drawer and honors its lock mode.
        toolbar.setNavigationOnClickListener(view -> {
            View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) {
                drawerLayout.closeDrawers();
            } else if (drawer != null) {
                drawerLayout.openDrawer(drawer);
            }
        });
    }

    /** Hears the drawer's position (0 closed, 1 open); the plain indicator does not change. */
    public void setPosition(float position) {
    }
}
