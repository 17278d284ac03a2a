package app.measurement.internal;

/** Stand-in for the measurement SDK's app instance answer of IMeasurementService. */
public final class AppInstanceInfo {
}
