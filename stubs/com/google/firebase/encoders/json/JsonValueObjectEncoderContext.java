package com.google.firebase.encoders.json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for the Firebase encoders' JSON encoder context: add writes a value, close ends. */
public final class JsonValueObjectEncoderContext {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, Function<Object, Object>> objectEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final Function<Object, Object> fallback;
    private final boolean skipNulls;

    public JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, Function<Object, Object>> objectEncoders, Map<Class<?>, Function<Object, Object>> valueEncoders, Function<Object, Object> fallback, boolean skipNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.skipNulls = skipNulls;
    }

    public JsonValueObjectEncoderContext add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !skipNulls) {
                    jsonWriter.name(String.valueOf(entry.getKey()));
                    add(entry.getValue());
                }
            }
            jsonWriter.endObject();
        } else if (value instanceof Iterable) {
            jsonWriter.beginArray();
            for (Object item : (Iterable<?>) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else {
            // Arrays and byte arrays also reach this lookup here, where the Firebase encoder
            // writes arrays as JSON arrays and byte arrays as Base64 strings.
            Function<Object, Object> encoder = objectEncoders.get(value.getClass());
            if (encoder == null) {
                encoder = valueEncoders.getOrDefault(value.getClass(), fallback);
            }
            add(encoder.apply(value));
        }
        return this;
    }

    /** Ends the document: add wrote it whole, so there is nothing left to close. */
    public void close() {
    }
}
