/*
 * Packs the arguments of one event call so that AppMeasurementImpl.handleEvent can run later, for
 * example from a queue. The constructor stores every argument, and run passes them through
 * unchanged in the same order. previousEvent is always null, since the constructor gives no other
 * value.
 */
package app.measurement.internal;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final String packageName;
    public final Bundle params;
    public final String previousEvent;
    public final AppMeasurementImpl service;
    public final String eventName;
    public final long timestamp;
    public final boolean isUserProperty;
    public final boolean isCallerAuthorized;
    public final boolean isReferral;

    public EventTask(AppMeasurementImpl service, String packageName, String eventName, long timestamp, Bundle params, boolean isUserProperty, boolean isCallerAuthorized, boolean isReferral) {
        this.packageName = packageName;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
        this.isUserProperty = isUserProperty;
        this.isCallerAuthorized = isCallerAuthorized;
        this.isReferral = isReferral;
        this.previousEvent = null;
        this.service = service;
    }

    @Override
    public final void run() {
        // Fields are read into locals and then handed over in one call; nothing is checked or
        // changed here.
        boolean isReferral = this.isReferral;
        String previousEvent = this.previousEvent;
        this.service.handleEvent(this.packageName, this.eventName, this.timestamp, this.params, this.isUserProperty, this.isCallerAuthorized, isReferral, previousEvent);
    }
}
