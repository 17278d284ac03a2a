package com.google.firebase.encoders.json;

import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the Firebase encoders' JSON encoder builder: object encoders (to a Map of fields),
 * value encoders (to one value), the fallback encoder, and whether to leave out nulls.
 */
public final class JsonDataEncoderBuilder {
    public final Map<Class<?>, Function<Object, Object>> objectEncoders;
    public final Map<Class<?>, Function<Object, Object>> valueEncoders;
    public final Function<Object, Object> fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonDataEncoderBuilder(Map<Class<?>, Function<Object, Object>> objectEncoders, Map<Class<?>, Function<Object, Object>> valueEncoders, Function<Object, Object> fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
