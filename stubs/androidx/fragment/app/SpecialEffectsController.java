package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Stand-in for the fragment library's special effects controller of a container:
 * executePendingOperations() executes the operations queued on it.
 */
public class SpecialEffectsController {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public void executePendingOperations() {
        ArrayList<Runnable> operations = new ArrayList<>(pending);
        pending.clear();
        for (Runnable operation : operations) {
            operation.run();
        }
    }
}
