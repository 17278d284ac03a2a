package measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.measurement.internal.CachedFlag;

/** Stand-in for the measurement SDK's configuration: settings from the app's manifest meta-data. */
public final class FlagConfig {
    public final Bundle settings;
    /** The debug app package; null unless a host sets it. */
    public String debugSetting;

    public FlagConfig(Context context) {
        Bundle metaData = null;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data
        }
        settings = metaData != null ? new Bundle(metaData) : new Bundle();
    }

    /** A setting named like the flag overrides it. */
    public boolean isEnabled(String appId, CachedFlag flag) {
        return Boolean.TRUE.equals(flag.resolve(settings.get(flag.flagName)));
    }

    public Boolean booleanSetting(String key) {
        return settings.containsKey(key) ? settings.getBoolean(key) : null;
    }

    public ConsentStatus consentSetting(String key) {
        return ConsentStatus.of(booleanSetting(key));
    }

    public boolean isRegistrationCheckSkipped() {
        return Boolean.TRUE.equals(booleanSetting("skip_registration_check"));
    }
}
