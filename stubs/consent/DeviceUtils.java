package consent;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Stand-in for the consent SDK's device helpers. */
public final class DeviceUtils {
    /** True on an emulator. */
    public static boolean isTestEnvironment() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator");
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
