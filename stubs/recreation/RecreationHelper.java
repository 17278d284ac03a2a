package recreation;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Stand-in for the UI library's activity recreator: the platform's ActivityThread
 * performStopActivity(token, saveState[, reason]) methods, or null where the platform lacks one.
 */
public final class RecreationHelper {
    public static Method stopActivityWithReason = find(IBinder.class, boolean.class, String.class);
    public static Method stopActivity = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
