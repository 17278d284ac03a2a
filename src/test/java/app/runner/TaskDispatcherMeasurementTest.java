/*
 * Drives TaskDispatcher, whose kind argument picks the action performed on its other two
 * arguments, across the measurement app: app set id, session scheduling, start-up, properties,
 * interceptors, triggers, attribution, session ids, DMA consent, screens and queued tasks. Runs
 * that touch worker state go through Worker; the rest run directly on the test thread.
 */
package app.runner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import app.measurement.internal.ConditionalPropertyParcel;
import app.measurement.internal.UserAttributeParcel;
import app.measurement.internal.Worker;
import appset.AppSetIdStore;
import binder.RemoteProxy;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;
import measurement.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherMeasurementTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final MeasurementApp app = new MeasurementApp(context);

    private SharedPreferences prefs() {
        return app.preferences.prefs();
    }

    /**
     * Replaces any previous tracker with a freshly registered one, so each test that calls it
     * starts clean.
     */
    private ScreenTracker tracker() {
        app.screenTracker = new ScreenTracker(app);
        app.screenTracker.register();
        return app.screenTracker;
    }

    /**
     * Kind 17 completes the source before run returns, so getResult can be read right away.
     */
    private String appSetId(AppSetIdStore store) {
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        new TaskDispatcher(store, source, 17).run();
        return source.getTask().getResult().id;
    }

    @Test
    public void appSetIdIsKeptWhileUsedWithin390DaysThenReplaced() {
        AppSetIdStore store = new AppSetIdStore(context);
        SharedPreferences stored = AppSetIdStore.preferences(context);
        String id = appSetId(store);
        // One day is 86,400,000 ms. Last used 389 days ago keeps the id and refreshes the
        // last-used time to now; 391 days ago crosses the 390-day limit and yields a new id.
        long day = 86_400_000L;
        stored.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 389 * day).commit();
        assertEquals(id, appSetId(store));
        assertTrue(stored.getLong("app_set_id_last_used_time", 0) > System.currentTimeMillis() - day);
        stored.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - 391 * day).commit();
        assertNotEquals(id, appSetId(store));
    }

    @Test
    public void scheduledSessionFiresOnceOffTheMainThread() throws Exception {
        AtomicReference<Thread> firedOn = new AtomicReference<>();
        AtomicInteger fired = new AtomicInteger();
        ServiceSession session = new ServiceSession(() -> {
            fired.incrementAndGet();
            firedOn.set(Thread.currentThread());
        });
        // restart schedules the session; running kind 18 fires it off the main thread, and the
        // empty Worker step lets that firing finish.
        session.restart();
        TaskDispatcher task = new TaskDispatcher(app.manager, session, 18);
        task.run();
        Worker.run(app, () -> { });
        assertEquals(1, fired.get());
        assertNotEquals(Looper.getMainLooper().getThread(), firedOn.get());
        // Running the task again finds nothing scheduled: scheduledAt stays 0 and the session
        // doesn't fire twice.
        Worker.run(app, task);
        assertEquals(0, session.scheduledAt);
        assertEquals(1, fired.get());
    }

    @Test
    public void startUpInitializesOnceAndHandlesAnAppIdChange() throws Exception {
        shadowOf(context).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        app.config.settings.putBoolean("skip_registration_check", true);
        // The ad storage default of false becomes stored consent with source -10 and ad storage
        // denied.
        app.config.settings.putBoolean("google_analytics_default_allow_ad_storage", false);
        app.config.settings.putString("google_app_id", "1:app");
        TaskDispatcher start = new TaskDispatcher(new AppConfig(0, null), app, 19);
        Worker.run(app, start);
        assertTrue(app.initialized);
        assertEquals(3, app.initializedComponents.get());
        assertEquals(-10, app.preferences.consentSettings().source);
        assertFalse(app.preferences.consentSettings().isGranted(ConsentType.AD_STORAGE));
        assertEquals(app.startTime, app.preferences.firstOpenTime.get());
        String instanceId = app.preferences.appInstanceId.get();
        assertTrue(app.preferences.startupFlag.get());
        // A second start-up of the same app throws.
        assertThrows(IllegalStateException.class, () -> Worker.run(app, start));

        // Measurement disabled is stored before a second app starts with another app id: the new
        // id is stored, the disabled flag survives, and the instance id and first-open time are
        // reset.
        prefs().edit().putBoolean("measurement_enabled", false).commit();
        MeasurementApp next = new MeasurementApp(context);
        next.config.settings.putAll(app.config.settings);
        next.config.settings.putString("google_app_id", "2:app");
        Worker.run(next, new TaskDispatcher(new AppConfig(0, null), next, 19));
        assertEquals("2:app", prefs().getString("gmp_app_id", null));
        assertFalse(prefs().getBoolean("measurement_enabled", true));
        assertNotEquals(instanceId, next.preferences.appInstanceId.get());
        assertEquals(next.startTime, next.preferences.firstOpenTime.get());
    }

    @Test
    public void conditionalPropertyIsSetOrRemovedForAKnownApp() {
        MeasurementHost host = new MeasurementHost(app);
        host.register();
        ConditionalPropertyRequest request = new ConditionalPropertyRequest(host);
        String appId = context.getPackageName();
        // Kind 20 sets the property only for this package's app id; other.app is ignored, and a
        // null value removes the entry.
        new TaskDispatcher(new ConditionalPropertyParcel(appId, new UserAttributeParcel("tier", "gold")), request, 20).run();
        new TaskDispatcher(new ConditionalPropertyParcel("other.app", new UserAttributeParcel("x", "y")), request, 20).run();
        assertEquals(List.of("tier"), List.copyOf(host.properties.keySet()));
        new TaskDispatcher(new ConditionalPropertyParcel(appId, new UserAttributeParcel("tier", null)), request, 20).run();
        assertTrue(host.properties.isEmpty());
    }

    @Test
    public void eventInterceptorIsSetOnceAndMeasurementCanBeDisabled() throws Exception {
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.app = app;
        RemoteProxy first = new RemoteProxy(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        RemoteProxy second = new RemoteProxy(new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // Kind 21 sets the interceptor once; a different one throws while it is set, and null
        // clears it.
        Worker.run(app, new TaskDispatcher(first, service, 21));
        assertThrows(IllegalStateException.class, () -> Worker.run(app, new TaskDispatcher(second, service, 21)));
        assertSame(first, app.measurementImpl.eventInterceptor);
        Worker.run(app, new TaskDispatcher(null, service, 21));
        assertNull(app.measurementImpl.eventInterceptor);

        // Kind 26 with false turns measurement off.
        Worker.run(app, new TaskDispatcher(Boolean.FALSE, app.measurementImpl, 26));
        assertFalse(app.isMeasurementEnabled());
    }

    @Test
    public void onlyTriggersNewerThanTheStoredTimeAreProcessed() throws Exception {
        // Each trigger id keeps its latest time: 90 is older than the stored 100 and is skipped,
        // id 2 is new and stores 5, and 200 replaces 100.
        Worker.run(app, new TaskDispatcher(app.measurementImpl, List.of(new TriggerEvent(1, 100)), 22));
        Worker.run(app, new TaskDispatcher(app.measurementImpl, List.of(new TriggerEvent(1, 90), new TriggerEvent(2, 5)), 22));
        assertEquals(100, prefs().getLong("trigger_1", 0));
        assertEquals(5, prefs().getLong("trigger_2", 0));
        Worker.run(app, new TaskDispatcher(app.measurementImpl, List.of(new TriggerEvent(1, 200)), 22));
        assertEquals(200, prefs().getLong("trigger_1", 0));
    }

    @Test
    public void attributionIsInvalidatedOnlyWhenTheValueChanges() {
        app.attributionStore = new AttributionStore(app);
        // Kind 23 resets attribution only on a change: the first and the repeated a leave
        // lastResetTime at 0, and b sets it.
        new TaskDispatcher(app.measurementImpl, "a", 23).run();
        new TaskDispatcher(app.measurementImpl, "a", 23).run();
        assertEquals(0, app.attributionStore.lastResetTime);
        new TaskDispatcher(app.measurementImpl, "b", 23).run();
        assertTrue(app.attributionStore.lastResetTime > 0);
    }

    @Test
    public void sessionIdIsAnsweredOnlyForALiveSessionWithConsent() {
        app.manager.initialized = true;
        // Starting from Bundle.EMPTY makes a null answer distinguishable from no answer at all.
        AtomicReference<Bundle> answer = new AtomicReference<>(Bundle.EMPTY);
        prefs().edit().putLong("session_id", 1234).putLong("last_activity", System.currentTimeMillis()).commit();
        // A recent last activity answers the stored session id 1234 under key r; last activity 0
        // counts as no live session, and ANALYTICS_STORAGE denied also answers null.
        new TaskDispatcher((BundleReceiver) answer::set, app.measurementImpl, 24).run();
        assertEquals(1234, answer.get().getLong("r"));
        prefs().edit().putLong("last_activity", 0).commit();
        new TaskDispatcher((BundleReceiver) answer::set, app.measurementImpl, 24).run();
        assertNull(answer.get());
        prefs().edit().putLong("last_activity", System.currentTimeMillis()).putString("consent_settings", "0;ANALYTICS_STORAGE=DENIED").commit();
        answer.set(Bundle.EMPTY);
        new TaskDispatcher((BundleReceiver) answer::set, app.measurementImpl, 24).run();
        assertNull(answer.get());
    }

    @Test
    public void dmaConsentIsStoredByPrecedenceAndSentToTheService() throws Exception {
        ScreenTracker tracker = tracker();
        // Kind 25 stores DMA consent by source: -10 doesn't replace 30 in storage or in the
        // service, while 40 does and brings ad user data denied.
        Worker.run(app, new TaskDispatcher(new DmaConsent(30, true, null, null), app.measurementImpl, 25));
        Worker.run(app, new TaskDispatcher(new DmaConsent(-10, false, null, null), app.measurementImpl, 25));
        assertEquals(30, DmaConsent.parse(prefs().getString("dma_consent_settings", null)).source);
        assertEquals(30, tracker.service.consent.source);
        Worker.run(app, new TaskDispatcher(new DmaConsent(40, false, null, null), app.measurementImpl, 25));
        assertFalse(tracker.service.consent.isGranted(ConsentType.AD_USER_DATA));
    }

    @Test
    public void currentScreenIsSentAndALostServiceIsReplaced() throws Exception {
        ScreenTracker tracker = tracker();
        MeasurementService service = new MeasurementService(app);
        tracker.service = service;
        // Kind 27 hands the screen to the tracker's service; kind 28 with null replaces that
        // service with a new one.
        new TaskDispatcher(new ScreenEvent(5, "home", "Main"), tracker, 27).run();
        assertEquals("home", service.screenName);
        Worker.run(app, new TaskDispatcher(null, new ServiceConnectionHolder(tracker), 28));
        assertNotNull(tracker.service);
        assertNotEquals(service, tracker.service);
    }

    @Test
    public void queuedTaskRunsWithThePendingOnes() throws Exception {
        MeasurementHost host = new MeasurementHost(app);
        host.register();
        AtomicInteger ran = new AtomicInteger();
        // The two-argument constructor queues the step with the host's pending tasks; running it
        // executes the step once and leaves pendingTasks null.
        Worker.run(app, new TaskDispatcher(host, ran::incrementAndGet));
        assertEquals(1, ran.get());
        assertNull(host.pendingTasks);
    }
}
