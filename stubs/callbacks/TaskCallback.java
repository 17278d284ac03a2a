package callbacks;

import consent.ConsentInfo;

/** Stand-in kind-class of the consent SDK: kind 23 ends a consent info's retry request on success. */
public final class TaskCallback implements Runnable {
    private final Object target;

    public TaskCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((ConsentInfo) target).setRetryInProgress(false);
    }
}
