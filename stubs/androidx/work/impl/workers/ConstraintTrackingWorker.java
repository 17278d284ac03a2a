package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stand-in for the work-scheduling SDK's worker that runs a delegate while its constraints hold:
 * areConstraintsUnmet is set once the constraints stopped holding, future is the worker's result.
 */
public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();
}
