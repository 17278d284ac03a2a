package measurement;

/** Stand-in for the measurement SDK's data updater component; only joined to its app here. */
public final class DataUpdater extends MeasurementComponent {
    public DataUpdater(MeasurementApp app) {
        super(app);
    }
}
