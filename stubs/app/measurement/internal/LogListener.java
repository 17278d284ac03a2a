package app.measurement.internal;

import java.util.Map;

/** Stand-in for the measurement SDK's log record listener. */
public interface LogListener {
    void onLog(String message, int code, Throwable error, byte[] data, Map headers);
}
