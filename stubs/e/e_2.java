package e;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the support library's drawer toggle (obfuscated name kept): a plain indicator on the
 * toolbar that opens the start drawer, or closes it when open.
 */
public final class e_2 {
    public final b_2 a;
    public final DrawerLayout b;
    public final ShapeDrawable c = new ShapeDrawable();
    /** Content descriptions of the closed and open states (none). */
    public final int d = 0;
    public final int e = 0;
    public boolean f;

    public e_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.b = drawerLayout;
        this.a = new b_2(toolbar);
        c.setIntrinsicWidth(48);
        c.setIntrinsicHeight(48);
        c.getPaint().setColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(view -> {
            View drawer = b.e(Gravity.START);
            if (drawer != null && DrawerLayout.n(drawer)) {
                b.c();
            } else if (drawer != null) {
                b.open(drawer);
            }
        });
    }

    /** Hears the drawer's position (0 closed, 1 open); the plain indicator does not change. */
    public void a(float position) {
    }
}
