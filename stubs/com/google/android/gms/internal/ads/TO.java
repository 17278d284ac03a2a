package com.google.android.gms.internal.ads;

import measurement.PreferenceStore;

/** Stand-in for the measurement SDK's long preference (obfuscated name kept): zza reads, a writes. */
public final class TO {
    private final PreferenceStore store;
    private final String key;
    private final long defaultValue;

    public TO(PreferenceStore store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long zza() {
        return store.prefs().getLong(key, defaultValue);
    }

    public void a(long value) {
        store.prefs().edit().putLong(key, value).apply();
    }
}
