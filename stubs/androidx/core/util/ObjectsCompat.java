package androidx.core.util;

import java.util.Objects;

/** Stand-in for AndroidX ObjectsCompat: null-safe equality. */
public final class ObjectsCompat {
    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
