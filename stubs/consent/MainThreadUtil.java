package consent;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK's main-thread helpers. */
public final class MainThreadUtil {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
