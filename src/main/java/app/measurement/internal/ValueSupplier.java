/*
 * Supplies a flag value on demand; CachedFlag calls getValue when refreshing and resolving.
 */
package app.measurement.internal;

public interface ValueSupplier {
    Object getValue();
}
