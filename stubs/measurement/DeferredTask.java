package measurement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.measurement.internal.EventParcel;

/** Stand-in for the measurement SDK's local event store: events kept until upload. */
public final class DeferredTask extends MeasurementComponent {
    public final List<EventParcel> events = new CopyOnWriteArrayList<>();

    public DeferredTask(MeasurementApp app) {
        super(app);
    }

    public void resetData() {
        events.clear();
        logger().verbose.log("Local analytics data reset");
    }
}
