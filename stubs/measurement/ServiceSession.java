package measurement;

/**
 * Stand-in for the measurement SDK's scheduled action: scheduledAt is when it was scheduled, 0
 * when nothing is pending; TaskDispatcher kind 18 fires it.
 */
public final class ServiceSession {
    public volatile long scheduledAt;
    private final Runnable action;

    public ServiceSession(Runnable action) {
        this.action = action;
    }

    public void fire() {
        action.run();
    }

    /** Schedules it again from now. */
    public void restart() {
        scheduledAt = System.currentTimeMillis();
    }
}
