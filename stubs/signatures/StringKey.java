package signatures;

import keys.CacheKey;

/** Stand-in for Glide's string signature. */
public final class StringKey implements CacheKey {
    /**
     * The value is dropped in this stub, unlike Glide, whose string key compares by its value.
     */
    public StringKey(String value) {
    }
}
