package app.measurement.internal;

import android.util.Log;

import measurement.InfoLogger;

/** Stand-in for the measurement SDK's logger: one InfoLogger per level. */
public final class AnalyticsLogger {
    public final InfoLogger error = new InfoLogger(Log.ERROR);
    public final InfoLogger warning = new InfoLogger(Log.WARN);
    public final InfoLogger notice = new InfoLogger(Log.INFO);
    public final InfoLogger info = new InfoLogger(Log.INFO);
    public final InfoLogger debug = new InfoLogger(Log.DEBUG);
    public final InfoLogger verbose = new InfoLogger(Log.VERBOSE);
}
