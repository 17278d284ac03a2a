package consent;

import params.RequestParams;
import privacy.PrivacyOptionsStatus;
import tasks.TaskRunner;

/**
 * Stand-in for the consent SDK's consent information: the stored consent_status (0 unknown,
 * 1 not required, 2 required, 3 obtained), the request flags and the form store.
 */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requesting;
    private volatile boolean retryInProgress;
    public RequestParams requestParams;
    public final ConsentComponent storage;
    public final FormManager formStore;
    public final TaskRunner loader = new TaskRunner(this);

    ConsentInfo(ConsentComponent component) {
        this.storage = component;
        this.formStore = (FormManager) component.formManagerProvider.get();
    }

    /** True once a consent status has been stored. */
    public boolean isAvailable() {
        return storage.preferences.contains("consent_status");
    }

    public PrivacyOptionsStatus getPrivacyStatus() {
        int status = storage.preferences.getInt("consent_status", 0);
        return status == 0 ? PrivacyOptionsStatus.UNKNOWN
                : status == 1 ? PrivacyOptionsStatus.NOT_REQUIRED : PrivacyOptionsStatus.REQUIRED;
    }

    public boolean isUpdateCalled() {
        synchronized (lock) {
            return requesting;
        }
    }

    public boolean isRetryInProgress() {
        return retryInProgress;
    }

    public void setRetryInProgress(boolean value) {
        retryInProgress = value;
    }
}
