package callbacks;

import android.app.Activity;

import app.reader.CallbackAdapter;
import consent.ConsentComponent;
import consent.ConsentFormImpl;
import consent.FormLoadTask;
import consent.FormManager;
import handlers.VoidCallback;

/**
 * Stand-in for the consent SDK's update callback, a kind-class of the story screen's consent flow:
 * kind 17 is the form step after a consent request. Where consent is required and a form is loaded
 * it shows the form; its completion (or at once, with no form to show) goes to the next callback
 * through CallbackAdapter kind 0.
 */
public final class ConsentCallback implements Runnable {
    private final Object target;
    private final VoidCallback next;

    public ConsentCallback(Object target, int kind, VoidCallback next) {
        this.target = target;
        this.next = next;
    }

    @Override
    public void run() {
        Activity activity = (Activity) target;
        ConsentComponent component = ConsentComponent.from(activity);
        FormManager manager = (FormManager) component.formManagerProvider.get();
        ConsentFormImpl form = manager.pendingForm.get();
        CallbackAdapter done = new CallbackAdapter(next, 0);
        if (component.preferences.getInt("consent_status", 0) == 2 && form != null) {
            form.show(activity, done);
            manager.executor.execute(new FormLoadTask(manager));
        } else {
            done.onResult(null);
        }
    }
}
