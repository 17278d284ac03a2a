package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the measurement SDK's scheduler: one worker thread that runs posted tasks. */
public final class LifecycleHelper {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        return worker = thread;
    });

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
