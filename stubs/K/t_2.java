package K;

import android.view.View;

/** Stand-in for the support library's window-insets listener (obfuscated name kept). */
public interface t_2 {
    q0_2 d(View view, q0_2 insets);
}
