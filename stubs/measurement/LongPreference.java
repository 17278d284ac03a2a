package measurement;

/** Stand-in for the measurement SDK's long preference: get reads, set writes. */
public final class LongPreference {
    private final PreferenceStore store;
    private final String key;
    private final long defaultValue;

    public LongPreference(PreferenceStore store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return store.prefs().getLong(key, defaultValue);
    }

    public void set(long value) {
        store.prefs().edit().putLong(key, value).apply();
    }
}
