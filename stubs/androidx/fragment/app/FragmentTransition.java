package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

/** Stand-in for the fragment library's transition helper. */
public final class FragmentTransition {
    /** Sets the visibility of every view in views. */
    public static void setViewVisibility(ArrayList<View> views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
