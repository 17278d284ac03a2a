package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

/** Stand-in for the Crashlytics controller's uncaught-exception task: logs the crash. */
public final class CrashRecordTask implements Callable<Void> {
    private final CrashlyticsController controller;
    private final long time;
    private final Throwable error;
    private final Thread thread;

    /**
     * The settings argument is ignored here; real Crashlytics consults its settings when recording
     * crashes.
     */
    public CrashRecordTask(CrashlyticsController controller, long time, Throwable error, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.time = time;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public Void call() {
        controller.log.add(time + " crash in " + thread.getName() + ": " + error);
        return null;
    }
}
