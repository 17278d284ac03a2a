package K;

import android.view.WindowInsets;

/** Stand-in for the support library's window insets (obfuscated name kept): a holds the framework's. */
public final class q0_2 {
    public final WindowInsets a;

    public q0_2(WindowInsets a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof q0_2 && a.equals(((q0_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
