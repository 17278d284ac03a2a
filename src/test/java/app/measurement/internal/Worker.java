/*
 * A CompletableFuture carries the step's outcome from the scheduler thread back to the blocked
 * caller.
 */
package app.measurement.internal;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import measurement.MeasurementApp;

/** Test helper: runs a step on the app's worker thread and waits, rethrowing its failure. */
public final class Worker {
    public static void run(MeasurementApp app, Runnable step) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        app.scheduler.post(() -> {
            try {
                step.run();
                done.complete(null);
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        try {
            done.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Rethrowing the unwrapped cause lets assertThrows see the step's own type, such as
            // IllegalStateException.
            throw (Exception) e.getCause();
        }
    }
}
