package androidx.lifecycle;

/**
 * Stand-in for the lifecycle library's process observer: onStart() runs
 * when the app comes to the foreground, onStop() when it goes to the background.
 */
public interface DefaultLifecycleObserver {
    /**
     * Unlike the library, these take no owner and have no default empty bodies.
     */
    void onStop();

    void onStart();
}
