package androidx.lifecycle;

/**
 * Stand-in for the lifecycle library's process observer (obfuscated name kept): onStart() runs
 * when the app comes to the foreground, b() when it goes to the background.
 */
public interface d_2 {
    void b();

    void onStart();
}
