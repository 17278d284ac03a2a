package signatures;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Glide's app-version signatures: one key per package name. */
public final class VersionSignatures {
    public static final ConcurrentHashMap KEYS = new ConcurrentHashMap();
}
