package measurement;

/**
 * Stand-in for the measurement SDK's string preference: get reads, set writes (null removes).
 */
public final class StringPreference {
    private final PreferenceStore store;
    private final String key;

    public StringPreference(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public String get() {
        return store.prefs().getString(key, null);
    }

    public void set(String value) {
        store.prefs().edit().putString(key, value).apply();
    }
}
