package session;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the remote database client's executors: the worker runs reads off the main
 * thread, one at a time.
 */
public final class ExecutorSet {
    public final Worker worker = new Worker();

    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }
}
