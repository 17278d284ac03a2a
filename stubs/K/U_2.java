package K;

import java.util.WeakHashMap;

/** Stand-in for the support library's view helper (obfuscated name kept): its per-view state. */
public final class U_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();
}
