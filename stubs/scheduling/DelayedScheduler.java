package scheduling;

import model.WorkEntry;

/** Stand-in for the work-scheduling SDK's tracker of delayed work: hands due work to its scheduler. */
public class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";

    public interface Scheduler {
        void schedule(WorkEntry... entries);
    }

    public final Scheduler scheduler;

    public DelayedScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
