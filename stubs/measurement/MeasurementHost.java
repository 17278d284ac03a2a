package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.measurement.internal.ConditionalPropertyParcel;
import app.measurement.internal.ResultCallback;

/** Stand-in for the measurement SDK's service-side host; it serves this app only. */
public final class MeasurementHost extends MeasurementComponent {
    public List<Runnable> pendingTasks;
    public final Map<String, ConditionalPropertyParcel> properties = new HashMap<>();

    public MeasurementHost(MeasurementApp app) {
        super(app);
    }

    /** Metadata of a known app, else null. */
    public ResultCallback appMetadata(String appId) {
        return appId.equals(context().getPackageName()) ? new ResultCallback(appId, null) : null;
    }

    public void setConditionalProperty(ConditionalPropertyParcel parcel, ResultCallback app) {
        properties.put(parcel.property.name, parcel);
        logger().verbose.logValue(parcel.property.name, "Conditional property set");
    }

    public void removeConditionalProperty(ConditionalPropertyParcel parcel, ResultCallback app) {
        properties.remove(parcel.property.name);
        logger().verbose.logValue(parcel.property.name, "Conditional property removed");
    }

    public void runPendingTasks() {
        checkOnWorkerThread();
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        for (Runnable task : tasks == null ? List.<Runnable>of() : tasks) {
            task.run();
        }
    }
}
