package o3;

import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the encoders library's JSON configuration (obfuscated name kept): object encoders a
 * (to a Map of fields), value encoders b (to one value), fallback c, and d to leave out nulls.
 */
public final class d_2 {
    public final Map<Class<?>, Function<Object, Object>> a;
    public final Map<Class<?>, Function<Object, Object>> b;
    public final Function<Object, Object> c;
    public final boolean d;

    public d_2(Map<Class<?>, Function<Object, Object>> a, Map<Class<?>, Function<Object, Object>> b, Function<Object, Object> c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
