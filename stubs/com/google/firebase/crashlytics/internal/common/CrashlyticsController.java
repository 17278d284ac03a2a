package com.google.firebase.crashlytics.internal.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Crashlytics controller: its background worker and its log. */
public final class CrashlyticsController {
    public final CrashWorker backgroundWorker = new CrashWorker();
    public final List<String> log = new CopyOnWriteArrayList<>();
}
