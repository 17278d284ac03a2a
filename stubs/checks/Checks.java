package checks;

import android.text.TextUtils;

/** Stand-in for the SDK's precondition checks. */
public final class Checks {
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            // Throws IllegalStateException here, where the SDK's check throws
            // IllegalArgumentException.
            throw new IllegalStateException("Given String is empty or null");
        }
        return value;
    }

    public static void checkState(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
