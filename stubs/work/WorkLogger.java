package work;

import android.util.Log;

/** Stand-in for the work-scheduling SDK's logger: writes through android.util.Log. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Every debug message is written in this stub, unlike WorkManager's logger, which drops
        // messages below its configured logging level.
        Log.d(tag, message);
    }
}
