package signatures;

import keys.CacheKey;

/** Stand-in for Glide's resource signature: the night mode and the app version key. */
public final class ResourceSignature implements CacheKey {
    /**
     * Both arguments are dropped and equality is identity in this stub, unlike Glide, whose
     * resource signature keeps them and compares by them.
     */
    public ResourceSignature(int nightMode, CacheKey versionKey) {
    }
}
