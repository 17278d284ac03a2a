package measurement;

import app.measurement.internal.AppMeasurementImpl;

/** Stand-in for the measurement SDK's trigger fetch (kind 0): processes pending triggers on the worker. */
public final class ConfigFetchTask implements Runnable {
    private final AppMeasurementImpl impl;

    public ConfigFetchTask(AppMeasurementImpl impl, int kind) {
        this.impl = impl;
    }

    @Override
    public void run() {
        impl.scheduler().post(impl::processTriggers);
    }
}
