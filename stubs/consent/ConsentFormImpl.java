package consent;

import android.app.Activity;
import android.app.AlertDialog;

import listeners.ResultListener;

/**
 * Stand-in for the consent SDK's consent form: a framework dialog; once dismissed, consent counts
 * as obtained (status 3) and the listener hears no error.
 */
public final class ConsentFormImpl {
    private final FormManager manager;

    public ConsentFormImpl(FormManager manager) {
        this.manager = manager;
    }

    public void show(Activity activity, ResultListener listener) {
        manager.pendingForm.compareAndSet(this, null);
        new AlertDialog.Builder(activity)
                .setMessage("This app and its ad partners may use data from your device to show ads.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    ConsentComponent.from(activity).preferences.edit().putInt("consent_status", 3).apply();
                    listener.onResult(null);
                })
                .show();
    }
}
