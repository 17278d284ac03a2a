package measurement;

/** Stand-in for the measurement SDK's app-ID and attribution store. */
public final class AttributionStore extends MeasurementComponent {
    public long lastResetTime;
    public String lastValue;
    public long initTime;
    public String admobAppId;
    private String packageName;
    private String gmpAppId;

    public AttributionStore(MeasurementApp app) {
        super(app);
    }

    /** Reads the package name and the app IDs of the configuration. */
    @Override
    public void setUp() {
        packageName = context().getPackageName();
        gmpAppId = config().settings.getString("google_app_id");
        admobAppId = config().settings.getString("com.google.android.gms.ads.APPLICATION_ID");
    }

    public String packageName() {
        return packageName;
    }

    public String gmpAppId() {
        return gmpAppId;
    }

    /** Starts attribution afresh from now. */
    public void invalidate() {
        lastResetTime = System.currentTimeMillis();
        logger().verbose.log("Attribution invalidated");
    }
}
