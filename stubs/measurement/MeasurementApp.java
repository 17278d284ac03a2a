package measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import app.measurement.internal.AnalyticsLogger;
import app.measurement.internal.AppMeasurementImpl;
import packages.PackageInspector;

/**
 * Stand-in for the measurement SDK's app object: holds every component. The start-up task
 * (TaskDispatcher kind 19, on the worker) creates and sets up the rest.
 */
public final class MeasurementApp {
    public final Context context;
    public final long startTime = System.currentTimeMillis();
    public final LifecycleHelper scheduler = new LifecycleHelper();
    public final AnalyticsLogger logger = new AnalyticsLogger();
    public final FlagConfig config;
    public final MeasurementManager manager = new MeasurementManager(this);
    public final PreferenceStore preferences = new PreferenceStore(this);
    public final AppMeasurementImpl measurementImpl = new AppMeasurementImpl(this);
    public final AppMetadataStore metadataStore = new AppMetadataStore(this);
    /** Manager, preferences and attribution store: the components the start-up task sets up. */
    public final int expectedComponents = 3;
    public final AtomicInteger initializedComponents = new AtomicInteger();
    /** An app ID given by the host app; none by default. */
    public String appIdOverride;
    public DataUpdater dataUpdater;
    public AttributionStore attributionStore;
    public DeferredTask deferredTask;
    public ScreenTracker screenTracker;
    public boolean initialized;

    public MeasurementApp(Context context) {
        this.context = context;
        config = new FlagConfig(context);
        measurementImpl.register();
        metadataStore.register();
    }

    public static void requireActive(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireStarted(MeasurementComponent component) {
        requireActive(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void requireReady(MeasurementComponent component) {
        requireActive(component);
        component.checkInitialized();
    }

    public AttributionStore getAttributionStore() {
        requireStarted(attributionStore);
        return attributionStore;
    }

    public ScreenTracker getScreenTracker() {
        requireReady(screenTracker);
        return screenTracker;
    }

    /** Network permissions granted, and the receiver and service declared where checked. */
    public boolean isUploadPossible() {
        return manager.hasPermission("android.permission.INTERNET")
                && manager.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (PackageInspector.of(context).isRestricted() || config.isRegistrationCheckSkipped()
                        || MeasurementManager.isReceiverEnabled(context) && MeasurementManager.isServiceEnabled(context));
    }

    public boolean isMeasurementEnabled() {
        return preferences.prefs().getBoolean("measurement_enabled", true);
    }

    /** Reads the app IDs again. */
    public void refreshState() {
        getAttributionStore().setUp();
    }
}
