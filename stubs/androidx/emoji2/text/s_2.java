package androidx.emoji2.text;

import measurement.PreferenceStore;

/**
 * Stand-in for the measurement SDK's string preference (obfuscated name kept): f reads, g writes
 * (null removes).
 */
public final class s_2 {
    private final PreferenceStore store;
    private final String key;

    public s_2(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public String f() {
        return store.prefs().getString(key, null);
    }

    public void g(String value) {
        store.prefs().edit().putString(key, value).apply();
    }
}
