package androidx.fragment.app;

/**
 * Stand-in for the fragment library's pending special effect on a fragment's view:
 * completeSpecialEffect() completes it, running its completion step once.
 */
public class SpecialEffectsInfo {
    private Runnable onComplete;

    public SpecialEffectsInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void completeSpecialEffect() {
        Runnable step = onComplete;
        onComplete = null;
        if (step != null) {
            step.run();
        }
    }
}
