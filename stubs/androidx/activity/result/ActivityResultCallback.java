package androidx.activity.result;

/** Stand-in for the support library's ActivityResultCallback. */
public interface ActivityResultCallback {
    /**
     * Takes Object here, while the library's interface is generic in its result type.
     */
    void onActivityResult(Object result);
}
