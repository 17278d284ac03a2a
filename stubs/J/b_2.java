package J;

import java.util.Objects;

/** Stand-in for the support library's object helper (obfuscated name kept). */
public final class b_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
