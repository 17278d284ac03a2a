package androidx.fragment.app;

/**
 * Stand-in for the fragment library's pending effect on a fragment's view (obfuscated name
 * kept): b() completes it, running its completion step once.
 */
public class g_2 {
    private Runnable onComplete;

    public g_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void b() {
        Runnable step = onComplete;
        onComplete = null;
        if (step != null) {
            step.run();
        }
    }
}
