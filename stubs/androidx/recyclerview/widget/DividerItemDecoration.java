package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the support library's DividerItemDecoration: divider its drawable. */
public class DividerItemDecoration {
    public Drawable divider;

    /**
     * The divider starts null here; the library loads the theme's list divider.
     */
    public DividerItemDecoration(Context context) {
    }
}
