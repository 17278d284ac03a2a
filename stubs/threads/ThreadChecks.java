package threads;

import android.os.Looper;

/** Stand-in for the SDK's thread checks. */
public final class ThreadChecks {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
