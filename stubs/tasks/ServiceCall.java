/*
 * Ignores kind; run always sends default event parameters to tracker.service.
 */
package tasks;

import android.os.Bundle;

import app.measurement.internal.ResultCallback;
import measurement.ScreenTracker;

/** Stand-in for the measurement SDK's service call; kind 21 sends default event parameters. */
public final class ServiceCall implements Runnable {
    private final ScreenTracker tracker;
    private final ResultCallback metadata;
    private final Bundle params;

    public ServiceCall(ScreenTracker tracker, ResultCallback metadata, Bundle params, int kind) {
        this.tracker = tracker;
        this.metadata = metadata;
        this.params = params;
    }

    @Override
    public void run() {
        tracker.service.setDefaultEventParameters(params, metadata);
    }
}
