/*
 * Drawers open and close by visibility alone; the library class extends ViewGroup and slides them.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose children with a start or
 * end layout_gravity are drawers, hidden until opened. The listeners hear opens and closes.
 */
public class DrawerLayout extends FrameLayout {
    public List<ActionBarDrawerToggle> listeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    static boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != -1 && (gravity & (Gravity.START | Gravity.END)) != 0;
    }

    /** Is this drawer open. */
    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** The drawer at this gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && ((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        return null;
    }

    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (listeners != null) {
            for (ActionBarDrawerToggle listener : listeners) {
                listener.setPosition(1.0F);
            }
        }
    }

    /** Closes every open drawer. */
    public void closeDrawers(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && isDrawerOpen(child)) {
                child.setVisibility(GONE);
                if (listeners != null) {
                    for (ActionBarDrawerToggle listener : listeners) {
                        listener.setPosition(0.0F);
                    }
                }
            }
        }
    }

    public void closeDrawers() {
        closeDrawers(false);
    }
}
