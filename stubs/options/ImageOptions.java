package options;

import keys.CacheKey;

/** Stand-in for Glide's RequestOptions. */
public class ImageOptions extends BaseImageOptions {
    /**
     * The signature is dropped in this stub and the options come back unchanged, unlike Glide,
     * whose signature option stores the key that cached resources are told apart by.
     */
    public BaseImageOptions withKey(CacheKey signature) {
        return this;
    }
}
