package androidx.work.impl.workers;

import futures.ResultFuture;

/**
 * Stand-in for the work-scheduling SDK's worker that runs a delegate while its constraints hold:
 * i the lock, j set once the constraints stopped holding, k the worker's result.
 */
public class ConstraintTrackingWorker {
    public final Object i = new Object();
    public volatile boolean j;
    public final ResultFuture k = new ResultFuture();
}
