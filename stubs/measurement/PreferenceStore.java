package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the measurement SDK's preference store: values kept in SharedPreferences. */
public final class PreferenceStore extends MeasurementComponent {
    public final StringPreference appInstanceId = new StringPreference(this, "app_instance_id");
    public final StringPreference rollouts = new StringPreference(this, "rollouts");
    public final StringPreference consentDiagnostics = new StringPreference(this, "consent_diagnostics");
    /** The user property of that name, as AppMeasurementImpl.setUserProperty stores it. */
    public final StringPreference personalizedAds = new StringPreference(this, "user_property_allow_personalized_ads");
    public final LongPreference firstOpenTime = new LongPreference(this, "first_open_time", 0);
    public final LongPreference sessionIdStore = new LongPreference(this, "session_id", 0);
    public final LongPreference sessionTimeout = new LongPreference(this, "session_timeout", 1800000);
    public final AtomicBoolean startupFlag = new AtomicBoolean();
    public final DefaultParams defaultEventParams = new DefaultParams();
    /** Opened by setUp. */
    public SharedPreferences collectionPrefs;

    public PreferenceStore(MeasurementApp app) {
        super(app);
    }

    @Override
    public void setUp() {
        collectionPrefs = context().getSharedPreferences("com.google.android.gms.measurement.collection", 0);
    }

    public SharedPreferences prefs() {
        return context().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    /** The app's default preferences, where a consent platform writes its IABTCF_ keys. */
    public SharedPreferences defaultPrefs() {
        return context().getSharedPreferences(context().getPackageName() + "_preferences", 0);
    }

    public ConsentSettings consentSettings() {
        return ConsentSettings.parse(prefs().getString("consent_settings", null));
    }

    public boolean canOverrideConsent(int source) {
        return ConsentSettings.canOverride(source, consentSettings().source);
    }

    /** More than the session timeout has passed since the last activity. */
    public boolean isSessionExpired(long now) {
        return now - prefs().getLong("last_activity", 0) > sessionTimeout.get();
    }

    /** The last processed trigger time per trigger key. */
    public SparseArray<Long> triggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith("trigger_")) {
                timestamps.put(Integer.parseInt(entry.getKey().substring(8)), (Long) entry.getValue());
            }
        }
        return timestamps;
    }

    public void setDeferredCollection(boolean deferred) {
        collectionPrefs.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /** Default event parameters, kept as a JSON object. */
    public final class DefaultParams {
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            try {
                JSONObject json = new JSONObject(prefs().getString("default_event_parameters", "{}"));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = json.get(key);
                    if (value instanceof Number) {
                        bundle.putDouble(key, ((Number) value).doubleValue());
                    } else {
                        bundle.putString(key, value.toString());
                    }
                }
            } catch (JSONException e) {
                logger().warning.logValue(e, "Error loading default event parameters");
            }
            return bundle;
        }
    }
}
