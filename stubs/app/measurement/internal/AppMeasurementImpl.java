package app.measurement.internal;

import android.os.Bundle;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import binder.RemoteProxy;
import com.google.android.gms.internal.measurement.TcfPreferenceListener;
import measurement.AttributionStore;
import measurement.ConsentObserver;
import measurement.ConsentSettings;
import measurement.DmaConsent;
import measurement.MeasurementApp;
import measurement.MeasurementComponent;
import measurement.ScreenTask;
import measurement.ScreenTracker;
import measurement.TcfListener;
import measurement.TriggerEvent;
import session.SessionHelper;

/** Stand-in for the measurement SDK's client implementation: events, consent, properties. */
public final class AppMeasurementImpl extends MeasurementComponent {
    public final ConsentObserver consentObserver;
    private final Queue<TriggerEvent> triggers = new ConcurrentLinkedQueue<>();
    public TcfPreferenceListener tcfListener;
    public TcfListener tcfObserver;
    public RemoteProxy eventInterceptor;
    /** The consent in force. */
    public ConsentSettings consent;
    public String appInstanceId;

    public AppMeasurementImpl(MeasurementApp app) {
        super(app);
        consentObserver = new ConsentObserver(app);
    }

    /** Keeps the event in the local store while measurement is enabled. */
    public void handleEvent(String origin, String name, long timestamp, Bundle params, boolean isUserProperty, boolean isCallerAuthorized, boolean isReferral, String previousEvent) {
        checkOnWorkerThread();
        if (!app().isMeasurementEnabled()) {
            logger().verbose.logValue(name, "Measurement disabled, event not logged");
            return;
        }
        logger().verbose.logValue(name, "Logging event");
        MeasurementApp.requireReady(app().deferredTask);
        // In this stub the event is only added to a local list, with no check of its name or
        // parameters, unlike the measurement SDK, which checks event names and parameters before
        // logging them.
        app().deferredTask.events.add(new EventParcel(name, params, origin, timestamp));
    }

    public void logEvent(String origin, String name, Bundle params, boolean isUserProperty, boolean isCallerAuthorized, long timestamp) {
        Bundle copy = new Bundle(params);
        scheduler().post(() -> handleEvent(origin, name, timestamp, copy, isUserProperty, isCallerAuthorized, false, null));
    }

    /** Drops stored events and starts over at time, optionally without an app instance ID. */
    public void resetData(long time, boolean clearInstanceId) {
        checkOnWorkerThread();
        app().deferredTask.resetData();
        preferences().firstOpenTime.set(time);
        if (clearInstanceId) {
            preferences().appInstanceId.set(null);
        }
    }

    /** Stores consent unless a higher-precedence source set the stored one; in force at once if update. */
    public void applyConsent(ConsentSettings consent, long time, boolean update) {
        if (store("consent_settings", consent, preferences().consentSettings().source, time) && update) {
            setConsent(consent);
        }
    }

    public void setConsent(ConsentSettings consent) {
        this.consent = consent;
        logger().verbose.logValue(consent, "Consent in force");
    }

    /** Stores DMA consent by precedence; if update, the service gets it too. */
    public void applyDmaConsent(DmaConsent consent, boolean update) {
        String stored = preferences().prefs().getString("dma_consent_settings", null);
        if (store("dma_consent_settings", consent, DmaConsent.parse(stored).source, System.currentTimeMillis()) && update) {
            ScreenTracker tracker = screenTracker();
            tracker.runOnService(new ScreenTask(tracker, 0));
        }
    }

    private boolean store(String key, ConsentSettings consent, int storedSource, long time) {
        if (!ConsentSettings.canOverride(consent.source, storedSource)) {
            logger().info.logValue(consent.source, "Lower precedence consent source ignored, proposed source");
            return false;
        }
        preferences().prefs().edit().putString(key, consent.serialized).apply();
        logger().verbose.logValues(consent, "Consent stored, time", time);
        return true;
    }

    /** Stored as "user_property_" + name. */
    public void setUserProperty(String origin, String name, String value, boolean fromApp) {
        // In this stub any name and value go straight into preferences, unlike the measurement
        // SDK, which checks user property names and values first.
        preferences().prefs().edit().putString("user_property_" + name, value).apply();
        logger().verbose.logValues(name, "User property set by", origin);
    }

    /** Keeps the consent platform's TC string when it changed. */
    public void refreshTcf() {
        checkOnWorkerThread();
        String tcString = preferences().defaultPrefs().getString("IABTCF_TCString", null);
        if (tcString != null && !tcString.equals(preferences().prefs().getString("stored_tcf_param", null))) {
            preferences().prefs().edit().putString("stored_tcf_param", tcString).apply();
            logger().debug.log("TCF string updated");
        }
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void onMeasurementEnabled() {
        logger().verbose.log("Measurement enabled");
        screenTracker().connectIfNeeded();
    }

    public Queue<TriggerEvent> pendingTriggers() {
        return triggers;
    }

    /** Records each pending trigger's time under its key. */
    public void processTriggers() {
        checkOnWorkerThread();
        for (TriggerEvent trigger; (trigger = triggers.poll()) != null; ) {
            preferences().prefs().edit().putLong("trigger_" + trigger.key, trigger.timestamp).apply();
            logger().verbose.logValue(trigger.key, "Trigger processed");
        }
    }

    public AttributionStore attributionStore() {
        return app().attributionStore;
    }

    /** Null with store clears the stored choice. */
    public void setMeasurementEnabled(Boolean enabled, boolean store) {
        checkOnWorkerThread();
        if (store) {
            if (enabled == null) {
                preferences().prefs().edit().remove("measurement_enabled").apply();
            } else {
                preferences().prefs().edit().putBoolean("measurement_enabled", enabled).apply();
            }
        }
        if (app().isMeasurementEnabled()) {
            onMeasurementEnabled();
        } else {
            logger().verbose.log("Measurement disabled");
        }
    }

    public ScreenTracker screenTracker() {
        return app().screenTracker;
    }

    public SessionHelper sessionHelper() {
        return new SessionHelper(owner);
    }
}
