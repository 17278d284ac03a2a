package measurement;

import app.measurement.internal.AppMeasurementImpl;

/** Stand-in for the measurement SDK's TCF refresh task (kind 1): refreshes TCF on the worker. */
public final class TcfListener implements Runnable {
    private final AppMeasurementImpl impl;
    private final MeasurementApp app;

    public TcfListener(AppMeasurementImpl impl, MeasurementApp app, int kind) {
        this.impl = impl;
        this.app = app;
    }

    @Override
    public void run() {
        app.scheduler.post(impl::refreshTcf);
    }
}
