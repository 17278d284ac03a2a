package app.measurement.internal;

/** Stand-in for the measurement SDK's conditional user property of an app. */
public final class ConditionalPropertyParcel {
    public final String appId;
    public final UserAttributeParcel property;

    public ConditionalPropertyParcel(String appId, UserAttributeParcel property) {
        this.appId = appId;
        this.property = property;
    }
}
