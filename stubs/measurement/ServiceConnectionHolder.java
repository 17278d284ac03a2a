package measurement;

/** Stand-in for the measurement SDK's service connection: the client it serves. */
public final class ServiceConnectionHolder {
    public final ScreenTracker tracker;

    public ServiceConnectionHolder(ScreenTracker tracker) {
        this.tracker = tracker;
    }
}
