package com.google.firebase.crashlytics.internal.common;

/** Stand-in for the Crashlytics controller's log write: adds a timed message to the log. */
public final class LogWriteTask implements Runnable {
    private final CrashlyticsController controller;
    private final long elapsed;
    private final String message;

    public LogWriteTask(CrashlyticsController controller, long elapsed, String message) {
        this.controller = controller;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(elapsed + " " + message);
    }
}
