package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Stand-in for the tasks SDK's task: completes once, with a result or an exception. */
public final class Task<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;
    private Exception exception;

    synchronized void complete(T result, Exception exception) {
        if (done.getCount() == 0) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        done.countDown();
    }

    /** Waits up to timeout; false if the task is still running. */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return done.await(timeout, unit);
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public synchronized T getResult() {
        if (!isComplete()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failed task throws IllegalStateException here, where the tasks SDK throws
            // RuntimeExecutionException carrying the failure.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
