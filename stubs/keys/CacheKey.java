package keys;

/** Stand-in for Glide's cache key type. */
public interface CacheKey {
}
