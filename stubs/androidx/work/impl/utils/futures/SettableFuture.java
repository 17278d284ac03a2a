package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the work-scheduling SDK's settable future of a work result. */
public class SettableFuture extends CompletableFuture<Object> {
    /** Completes with value; false if already complete. */
    public boolean set(Object value) {
        return complete(value);
    }

    /** Completes with whatever other completes with. */
    public void setFuture(SettableFuture other) {
        // Returns nothing and never cancels other; the library's setFuture returns whether it took
        // effect.
        other.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }
}
