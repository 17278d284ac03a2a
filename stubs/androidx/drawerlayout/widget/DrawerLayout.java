package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import e.e_2;

/**
 * Stand-in for the support library's DrawerLayout: a FrameLayout whose children with a start or
 * end layout_gravity are drawers, hidden until opened. The listeners in v hear opens and closes.
 */
public class DrawerLayout extends FrameLayout {
    public List<e_2> v;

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
    public static boolean n(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** The drawer at this gravity, or null. */
    public View e(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && ((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        return null;
    }

    public void open(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (v != null) {
            for (e_2 listener : v) {
                listener.a(1.0F);
            }
        }
    }

    /** Closes every open drawer. */
    public void d(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && n(child)) {
                child.setVisibility(GONE);
                if (v != null) {
                    for (e_2 listener : v) {
                        listener.a(0.0F);
                    }
                }
            }
        }
    }

    public void c() {
        d(false);
    }
}
