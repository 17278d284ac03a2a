package measurement;

import android.content.Context;

import app.measurement.internal.AnalyticsLogger;
import threads.ThreadChecks;

/**
 * Stand-in for the measurement SDK's component base: a part of a MeasurementApp (its owner)
 * that works on the app's worker thread.
 */
public abstract class MeasurementComponent {
    public final Object owner;
    /** Set once the app's start-up task has run setUp. */
    public boolean initialized;
    private volatile boolean registered;

    protected MeasurementComponent(Object owner) {
        this.owner = owner;
    }

    /** One-time start-up work, run on the worker by the app's start-up task. */
    public void setUp() {
    }

    /** Joins the component to its app, ready for use. */
    public void register() {
        registered = true;
    }

    public void checkInitialized() {
        if (!registered) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected MeasurementApp app() {
        return (MeasurementApp) owner;
    }

    public LifecycleHelper scheduler() {
        return app().scheduler;
    }

    public void checkOnWorkerThread() {
        scheduler().checkOnWorkerThread();
    }

    /** Components run on the main thread or the worker only. */
    public void verifyThread() {
        if (!ThreadChecks.isMainThread()) {
            checkOnWorkerThread();
        }
    }

    public AnalyticsLogger logger() {
        return app().logger;
    }

    public Context context() {
        return app().context;
    }

    public FlagConfig config() {
        return app().config;
    }

    public PreferenceStore preferences() {
        return app().preferences;
    }
}
