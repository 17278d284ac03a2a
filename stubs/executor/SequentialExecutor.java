package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for the work-scheduling SDK's serial executor: runs its queued tasks one at a time on a backing executor. */
public class SequentialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Hands the next queued task, if any, to the backing executor. */
    public synchronized void scheduleNext() {
        // Hands over one task per call, and no finished task calls scheduleNext again, unlike
        // WorkManager's SerialExecutor, where each task calls it when it ends so the next one
        // starts.
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
