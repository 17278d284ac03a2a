package measurement;

/** Stand-in for the measurement SDK's service task; kind 0 sends the stored DMA consent. */
public final class ScreenTask implements Runnable {
    private final ScreenTracker tracker;

    public ScreenTask(ScreenTracker tracker, int kind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.service.setConsent(tracker.buildMetadata(false));
    }
}
