package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Stand-in for the fragment library's effects controller of a container (obfuscated name kept):
 * d() executes the operations queued on it.
 */
public class h_2 {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public void d() {
        ArrayList<Runnable> operations = new ArrayList<>(pending);
        pending.clear();
        for (Runnable operation : operations) {
            operation.run();
        }
    }
}
