package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.UUID;

import app.measurement.internal.ResultCallback;

/** Stand-in for the measurement SDK's service, running locally in the app's process. */
public final class MeasurementService {
    private final MeasurementApp app;
    public long screenId;
    public String screenName;
    public String screenClass;
    public Bundle defaultParams;
    public DmaConsent consent;

    public MeasurementService(MeasurementApp app) {
        this.app = app;
    }

    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException {
        if (!packageName.equals(app.context.getPackageName())) {
            throw new RemoteException("Unknown package " + packageName);
        }
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    /** The stored app instance ID; one is made while analytics storage is granted. */
    public String getAppInstanceId() {
        StringPreference id = app.preferences.appInstanceId;
        if (id.get() == null && app.preferences.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            id.set(UUID.randomUUID().toString().replace("-", ""));
        }
        return id.get();
    }

    public void setDefaultEventParameters(Bundle params, ResultCallback caller) {
        defaultParams = params;
        app.logger.verbose.logValue(caller.appId, "Default event parameters set for");
    }

    /** Takes the DMA consent the app stored. */
    public void setConsent(ResultCallback caller) {
        consent = DmaConsent.parse(app.preferences.prefs().getString("dma_consent_settings", null));
        app.logger.verbose.logValue(caller.appId, "Consent updated for");
    }
}
