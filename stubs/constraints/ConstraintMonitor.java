package constraints;

import java.util.function.Consumer;

/**
 * Stand-in for the work-scheduling SDK's constraint controller: keeps the last state of its
 * constraint and passes each new one to its callback.
 */
public class ConstraintMonitor {
    public Object currentValue;
    public Consumer<Object> callback;

    public void updateCallback(Consumer<Object> callback, Object state) {
        if (callback != null) {
            callback.accept(state);
        }
    }
}
