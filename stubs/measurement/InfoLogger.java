package measurement;

import android.util.Log;

/** Stand-in for the measurement SDK's logger of one level: writes to the "FA" log tag. */
public final class InfoLogger {
    private final int priority;

    public InfoLogger(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void logValues(Object first, String message, Object second) {
        log(message + ", " + first + ", " + second);
    }
}
