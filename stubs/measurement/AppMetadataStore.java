package measurement;

/** Stand-in for the measurement SDK's app metadata component; its tracker starts a new session. */
public final class AppMetadataStore extends MeasurementComponent {
    public final ServiceSession tracker = new ServiceSession(() -> {
        long now = System.currentTimeMillis();
        preferences().sessionIdStore.set(now / 1000);
        preferences().prefs().edit().putLong("last_activity", now).apply();
    });

    public AppMetadataStore(MeasurementApp app) {
        super(app);
    }
}
