package app.measurement.internal;

/** Stand-in for the measurement SDK's user property. */
public final class UserAttributeParcel {
    public final String name;
    private final Object value;

    public UserAttributeParcel(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
