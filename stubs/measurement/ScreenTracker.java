/*
 * Keeps a local MeasurementService, created on first connect and dropped on disconnect;
 * runOnService connects and runs each call at once, and usesRemoteService is fixed false.
 */
package measurement;

import java.util.concurrent.atomic.AtomicReference;

import app.measurement.internal.ResultCallback;

/** Stand-in for the measurement SDK's service client; the service it connects is local. */
public final class ScreenTracker extends MeasurementComponent {
    public MeasurementService service;

    public ScreenTracker(MeasurementApp app) {
        super(app);
    }

    public void connectIfNeeded() {
        checkOnWorkerThread();
        if (service == null) {
            service = new MeasurementService(app());
            logger().verbose.log("Connected to local MeasurementService");
        }
    }

    public void disconnect() {
        checkOnWorkerThread();
        service = null;
    }

    public void reconnect(boolean onlyIfConnected) {
        boolean wasConnected = service != null;
        disconnect();
        if (wasConnected || !onlyIfConnected) {
            connectIfNeeded();
        }
    }

    /** The connection is local. */
    public boolean usesRemoteService() {
        return false;
    }

    public MeasurementManager manager() {
        return app().manager;
    }

    /** Runs call at once against the connected service. */
    public void runOnService(Runnable call) {
        connectIfNeeded();
        call.run();
    }

    public ResultCallback buildMetadata(boolean withInstanceId) {
        return new ResultCallback(context().getPackageName(), withInstanceId ? preferences().appInstanceId.get() : null);
    }

    public void fetchInstanceId(AtomicReference<String> result) {
        runOnService(() -> result.set(service.getAppInstanceId()));
    }

    public void onScreenSent() {
        logger().verbose.log("Current screen sent to service");
    }
}
