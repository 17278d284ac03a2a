package androidx.core.view;

import android.view.WindowInsets;

/** Stand-in for AndroidX WindowInsetsCompat: wraps the framework's window insets. */
public final class WindowInsetsCompat {
    private final WindowInsets insets;

    /**
     * Public here; the library wraps framework insets through toWindowInsetsCompat.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsCompat && insets.equals(((WindowInsetsCompat) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
