/*
 * Runs one of two jobs on an AppMeasurementImpl, chosen by taskType and using the same
 * timeoutMillis value. A taskType of 0 stores the value as the session timeout and logs it at
 * verbose level. Any other value resets data with that value and then starts an instance-id fetch.
 */
package app.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutTask implements Runnable {
    public final int taskType;
    public final long timeoutMillis;
    public final AppMeasurementImpl owner;

    public TimeoutTask(AppMeasurementImpl owner, long timeoutMillis, int taskType) {
        this.taskType = taskType;
        this.timeoutMillis = timeoutMillis;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.taskType;
        AppMeasurementImpl owner = this.owner;
        final long timeoutMillis = this.timeoutMillis;
        switch (taskType) {
            // Written first but matched last: every taskType except 0 lands here.
            default:
                owner.resetData(timeoutMillis, true);
                // A fresh AtomicReference is passed in and its result is not read here.
                owner.screenTracker().fetchInstanceId(new AtomicReference<>());
                return;
            case 0:
                owner.preferences().sessionTimeout.set(timeoutMillis);
                AnalyticsLogger logger = owner.logger();
                Long l = Long.valueOf(timeoutMillis);
                logger.verbose.logValue(l, "Session timeout duration set");
                return;
        }
    }
}
