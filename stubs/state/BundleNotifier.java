package state;

import android.os.Bundle;

/** Stand-in for the UI library's holder that hands a saved-state bundle to its notifier. */
public class BundleNotifier {
    public interface Notifier {
        void deliver(Bundle state);
    }

    public final Notifier notifier;

    public BundleNotifier(Notifier notifier) {
        this.notifier = notifier;
    }
}
