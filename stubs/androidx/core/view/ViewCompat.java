package androidx.core.view;

import android.view.View;

/** Stand-in for AndroidX ViewCompat. */
public final class ViewCompat {
    /** Whether the view fits system windows. */
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
