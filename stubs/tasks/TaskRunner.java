package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import consent.ConsentInfo;

/** Stand-in for the consent SDK's request runner: one background thread for a consent info's requests. */
public final class TaskRunner {
    public final ConsentInfo info;
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "consent");
        thread.setDaemon(true);
        return thread;
    });

    public TaskRunner(ConsentInfo info) {
        this.info = info;
    }
}
