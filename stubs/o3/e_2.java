package o3;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the encoders library's JSON encoder (obfuscated name kept): h writes, j ends. */
public final class e_2 {
    public final JsonWriter b;
    private final Map<Class<?>, Function<Object, Object>> objectEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final Function<Object, Object> fallback;
    private final boolean skipNulls;

    public e_2(Writer writer, Map<Class<?>, Function<Object, Object>> objectEncoders, Map<Class<?>, Function<Object, Object>> valueEncoders, Function<Object, Object> fallback, boolean skipNulls) {
        this.b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.skipNulls = skipNulls;
    }

    public e_2 h(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            b.value(value.toString());
        } else if (value instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !skipNulls) {
                    b.name(String.valueOf(entry.getKey()));
                    h(entry.getValue());
                }
            }
            b.endObject();
        } else if (value instanceof Iterable) {
            b.beginArray();
            for (Object item : (Iterable<?>) value) {
                h(item);
            }
            b.endArray();
        } else {
            Function<Object, Object> encoder = objectEncoders.get(value.getClass());
            if (encoder == null) {
                encoder = valueEncoders.getOrDefault(value.getClass(), fallback);
            }
            h(encoder.apply(value));
        }
        return this;
    }

    /** Ends the document: h wrote it whole, so there is nothing left to close. */
    public void j() {
    }
}
