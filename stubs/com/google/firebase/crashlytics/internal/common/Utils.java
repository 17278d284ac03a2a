package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for the Crashlytics utilities: waiting for a task. */
public final class Utils {
    /** Waits up to 4 seconds for the task; its failure is rethrown. */
    public static <T> T awaitEvenIfOnMainThread(Task<T> task) throws Exception {
        if (!task.await(4, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }
}
