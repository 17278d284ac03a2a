package consent;

import com.google.android.ump.FormError;
import listeners.ResultListener;

/** Stand-in kind-class of the consent SDK: reports a privacy-options outcome (kinds 0-3) as a form error. */
public final class FormCallbackRunnable implements Runnable {
    private static final String[] MESSAGES = {
            "No consent information is available.",
            "No privacy options form is available.",
            "Privacy options are not required.",
            "The privacy options form is not ready yet."};
    private final ResultListener listener;
    private final int kind;

    public FormCallbackRunnable(ResultListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onResult(new FormError(MESSAGES[kind]));
    }
}
