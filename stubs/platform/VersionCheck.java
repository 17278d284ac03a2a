package platform;

import android.os.Build;

/** Stand-in for the SDK's platform version check. */
public final class VersionCheck {
    /** API 33 and up, where receivers must say whether they are exported. */
    public static boolean isLatestPlatform() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
