package app.measurement.internal;

import java.util.Map;

/** Stand-in for the measurement SDK's receiver of forwarded log records. */
public interface LogSink {
    void write(String message, int code, Throwable error, byte[] data, Map headers);
}
