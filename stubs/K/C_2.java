package K;

import android.view.View;

/** Stand-in for the support library's view helper (obfuscated name kept). */
public final class C_2 {
    /** Whether the view fits system windows. */
    public static boolean b(View view) {
        return view.getFitsSystemWindows();
    }
}
