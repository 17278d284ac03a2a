package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

/** Stand-in for the fragment library's transition helper (obfuscated name kept). */
public final class U_2 {
    /** Sets the visibility of every view in views. */
    public static void b(ArrayList<View> views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
