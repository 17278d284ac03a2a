package futures;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the work-scheduling SDK's settable future of a work result. */
public class ResultFuture extends CompletableFuture<Object> {
    /** Completes with value; false if already complete. */
    public boolean i(Object value) {
        return complete(value);
    }

    /** Completes with whatever other completes with. */
    public void k(ResultFuture other) {
        other.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }
}
