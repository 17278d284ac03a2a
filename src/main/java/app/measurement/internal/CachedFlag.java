/*
 * Holds one named flag, made of a default, a server value and an optional supplier, and works out
 * its current value in resolve. Every instance shares the class-wide LOCK and the
 * FlagRegistry.flags list. A call from a worker thread refreshes the cachedValue of every
 * registered flag, then asks its own supplier. A call on the main thread never calls a supplier
 * and only reads what an earlier worker-thread call cached. Until FlagContext.context is set, only
 * overrides and defaults come back.
 */
package app.measurement.internal;

public final class CachedFlag {
    /**
     * One monitor shared by all flags, because a refresh started from any one flag writes the
     * cachedValue of every registered flag.
     */
    public static final Object LOCK = new Object();
    public final Object lock;
    public final Object defaultValue;
    /**
     * Null means nothing is cached yet, and a main-thread resolve then answers with defaultValue.
     */
    public volatile Object cachedValue;
    public final String flagName;
    public final Object serverValue;
    public final ValueSupplier valueSupplier;

    public CachedFlag(String flagName, Object defaultValue, Object serverValue, ValueSupplier valueSupplier) {
        Object lockObject = new Object();
        this.lock = lockObject;
        this.cachedValue = null;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.serverValue = serverValue;
        this.valueSupplier = valueSupplier;
    }

    /**
     * Order: a non-null override wins, then defaultValue while FlagContext.context is null, then the cache
     * on the main thread (default if nothing is cached). Otherwise every registered flag is
     * refreshed.
     */
    public final Object resolve(Object override) {
        Object value;
        synchronized (this.lock) {
        }
        if (override != null) {
            return override;
        }
        if (FlagContext.context == null) {
            return this.defaultValue;
        }
        synchronized (LOCK) {
            // On the main thread only the cached value is used
            if (threads.ThreadChecks.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // Off the main thread, each registered flag is refreshed in turn, this one included,
            // before this flag's own value is fetched.
            for (CachedFlag cachedFlag : FlagRegistry.flags) {
                if (threads.ThreadChecks.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                ValueSupplier valueSupplier = cachedFlag.valueSupplier;
                if (valueSupplier != null) {
                    try {
                        // A supplier that throws IllegalStateException caches null, so later
                        // main-thread reads of that flag fall back to its default.
                        value = valueSupplier.getValue();
                    } catch (IllegalStateException unused) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                synchronized (LOCK) {
                    cachedFlag.cachedValue = value;
                }
            }
        } catch (SecurityException unused) {
        }
        ValueSupplier supplier = this.valueSupplier;
        if (supplier == null) {
            return this.defaultValue;
        }
        // The supplier is asked again rather than read from the cache just filled, and either
        // exception type gives the default, e.g. a supplier throwing SecurityException makes
        // resolve(null) return defaultValue.
        try {
            return supplier.getValue();
        } catch (SecurityException unused) {
            return this.defaultValue;
        } catch (IllegalStateException unused) {
            return this.defaultValue;
        }
    }
}
