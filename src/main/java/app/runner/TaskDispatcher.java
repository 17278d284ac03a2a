/*
 * Runs one deferred action chosen by the integer kind, casting the stored target and payload to
 * whatever types that kind expects. The constructors only record the three fields; all work
 * happens later when run() is called. Kinds 0 to 7 drive menu popups, activity callbacks, activity
 * recreation and fragment effects. Kinds 10 to 16 serve work scheduling, sequential execution and
 * messenger IPC, and 17 produces an app set ID. Kinds 18 to 28 serve the measurement runtime, with
 * 19 doing its full start-up; every other kind queues a runnable on a measurement host.
 */
package app.runner;

import app.measurement.internal.AnalyticsLogger;
import measurement.AppConfig;
import app.measurement.internal.AppMeasurementImpl;
import measurement.AppMetadataStore;
import measurement.AttributionStore;
import app.measurement.internal.ConditionalPropertyParcel;
import measurement.ConditionalPropertyRequest;
import measurement.ConfigFetchTask;
import measurement.ConsentObserver;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DataUpdater;
import measurement.DeferredTask;
import measurement.DmaConsent;
import measurement.FlagConfig;
import app.measurement.internal.FlagRegistry;
import measurement.InfoLogger;
import measurement.LifecycleHelper;
import measurement.LongPreference;
import measurement.MeasurementApp;
import measurement.MeasurementComponent;
import measurement.MeasurementHost;
import measurement.MeasurementManager;
import measurement.MeasurementService;
import measurement.PreferenceStore;
import app.measurement.internal.ResultCallback;
import measurement.ScreenEvent;
import measurement.ScreenTask;
import measurement.ScreenTracker;
import measurement.ServiceConnectionHolder;
import measurement.ServiceSession;
import measurement.StringPreference;
import measurement.TcfListener;
import measurement.TriggerEvent;
import appset.AppSetIdException;
import appset.AppSetIdStore;
import binder.RemoteProxy;
import checks.Checks;
import compat.LatestReceiverRegistrar;
import compat.OreoReceiverRegistrar;
import compat.ReceiverCompat;
import constraints.ConstraintMonitor;
import executor.SequentialExecutor;
import ipc.ConnectionTask;
import ipc.ServiceBinder;
import ipc.ServiceRequest;
import ipc.ServiceTimeout;
import model.WorkEntry;
import packages.PackageInspector;
import platform.VersionCheck;
import receivers.MeasurementReceiver;
import recreation.ActivityCallbacks;
import recreation.RecreationHelper;
import scheduling.DelayedScheduler;
import session.SessionHelper;
import state.BundleNotifier;
import stub.StubTarget;
import tasks.ServiceCall;
import threads.ThreadChecks;
import trackers.ConstraintTracker;
import util.Strings;
import work.RetryResult;
import work.WorkLogger;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.SpecialEffectsInfo;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.ConsentDefaultsFeature;
import com.google.android.gms.internal.measurement.InitializationParams;
import com.google.android.gms.internal.measurement.SessionIdFeature;
import com.google.android.gms.internal.measurement.SessionIdFlags;
import com.google.android.gms.internal.measurement.TcfFeature;
import com.google.android.gms.internal.measurement.TcfFlags;
import com.google.android.gms.internal.measurement.TcfPreferenceListener;
import com.google.android.gms.internal.measurement.TriggersFeature;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred tasks; {@code kind} selects which one and how
 * {@code target} and {@code payload} are interpreted.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * The object the selected kind acts on; its runtime type depends entirely on kind, and a
     * mismatch only shows up as a ClassCastException inside run().
     */
    public final Object target;
    /**
     * Selects the branch of run(): values 0 to 28 have dedicated cases, and every other value,
     * including the 29 set by the two-argument constructor, falls to the default case.
     */
    public final int kind;
    /**
     * Second operand for the selected kind, cast inside run() just like target; for several kinds
     * it is the owner object whose fields are read or updated.
     */
    public final Object payload;

    /**
     * Fixes kind at 29, which has no case of its own, so run() takes the default branch and queues
     * runnable on measurementHost.
     */
    public TaskDispatcher(MeasurementHost measurementHost, Runnable runnable) {
        this.kind = 29;
        this.target = measurementHost;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        // Each case casts target and payload to its own types; constructing a dispatcher with the
        // wrong pair for its kind fails only here, at run time.
        switch (this.kind) {
            // Completes a deferred overflow-menu open: first notifies the menu's callback of a
            // mode change, then shows the popup (target) for the presenter (payload) if possible,
            // and finally clears pendingOpen.
            case 0: {
                MenuBuilder menuModel = ((ActionMenuPresenter) this.payload).menu;
                if (menuModel != null) {
                    MenuBuilder.Callback callback = menuModel.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menuModel);
                    }
                }
                // A menu view without a window token is not attached to a window, so no popup is
                // shown in that case; pendingOpen is still cleared below.
                if (((ActionMenuPresenter) this.payload).menuView != null) {
                    if (((ActionMenuPresenter) this.payload).menuView.getWindowToken() != null) {
                        // If tryShow() succeeds the popup is recorded as overflowPopup; otherwise
                        // it is forced open at offset 0,0 only when it has an anchor view, and
                        // left unrecorded when it has none.
                        if (((MenuPopupHelper) this.target).tryShow()) {
                            ((ActionMenuPresenter) this.payload).overflowPopup = (MenuPopupHelper) this.target;
                        } else if (((MenuPopupHelper) this.target).anchorView != null) {
                            ((MenuPopupHelper) this.target).show(0, 0, false, false);
                            ((ActionMenuPresenter) this.payload).overflowPopup = (MenuPopupHelper) this.target;
                        }
                    }
                }
                ((ActionMenuPresenter) this.payload).pendingOpen = null;
                // Clearing pendingOpen marks the deferred open as consumed whether or not a popup
                // actually appeared.
                return;
            }
            // Hands the stored Bundle (target) to the notifier held by the payload object.
            case 1: ((BundleNotifier) this.payload).notifier.deliver((Bundle) this.target);
                return;
            // Records payload as the current activity on the callbacks object held in target.
            case 2: ((ActivityCallbacks) this.target).currentActivity = this.payload;
                return;
            // Detaches the callbacks (payload) from the application (target), after which they
            // receive no further activity lifecycle events.
            case 3: ((Application) this.target).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.payload);
                return;
            // Stops the activity (payload) on the object in target through a reflected method held
            // by RecreationHelper.
            case 4:
                try {
                    // The variant taking a reason string is preferred; when it was not found
                    // (null) the two-argument form is used, which must then be present or the
                    // resulting NullPointerException is swallowed by the RuntimeException catch
                    // below.
                    Method method = RecreationHelper.stopActivityWithReason;
                    if (method != null) {
                        // Boolean.FALSE is the second call argument in both variants; only the
                        // first variant also receives the reason string.
                        method.invoke(this.target, this.payload, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.stopActivity.invoke(this.target, this.payload, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message begins with "Unable to stop" is
                    // rethrown; subclasses and other messages are swallowed silently. Exceptions
                    // thrown by the invoked method itself arrive wrapped in
                    // InvocationTargetException and reach the logging branch instead.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    // Checked reflection failures such as InvocationTargetException or
                    // IllegalAccessException are logged and otherwise ignored, so run() returns
                    // normally.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            // Hides every view in the list held in target by setting it INVISIBLE.
            case 5: FragmentTransition.setViewVisibility((ArrayList) this.target, View.INVISIBLE);
                return;
            // Marks the special effect held in target as complete.
            case 6: ((SpecialEffectsInfo) this.target).completeSpecialEffect();
                return;
            // Runs the controller's pending operations now, on whatever thread runs this
            // dispatcher.
            case 7: ((SpecialEffectsController) this.target).executePendingOperations();
                return;
            case 8:
                ((StubTarget) this.payload).getClass();
                throw null;
            case 9:
                try {
                    ((Runnable) this.target).run();
                } catch (Throwable e) {
                    java.util.Objects.requireNonNull(this.payload);
                    throw null;
                }
                java.util.Objects.requireNonNull(this.payload);
                throw null;
            // The work id is logged before the entry is handed to the delayed scheduler's
            // underlying scheduler, so the debug line appears even if scheduling throws.
            case 10: WorkLogger.get().debug(DelayedScheduler.TAG, Strings.concat("Scheduling work ", ((WorkEntry) this.target).id));
                ((DelayedScheduler) this.payload).scheduler.schedule((WorkEntry) this.target);
                return;
            // Pushes the tracker's state to every monitor in the target list.
            case 11:
                for (ConstraintMonitor monitor : (List<ConstraintMonitor>) this.target) {
                    // currentState is read inside the loop and stored in monitor.currentValue
                    // before updateCallback is called with the same value, so each callback sees
                    // exactly what its monitor now holds.
                    Object state = ((ConstraintTracker) this.payload).currentState;
                    monitor.currentValue = state;
                    monitor.updateCallback(monitor.callback, state);
                }
                return;
            // The finally block makes scheduleNext() run even when the task throws, so one failing
            // task cannot stall the sequential executor's queue; the exception still propagates
            // after the next task is scheduled.
            case 12: try {
                ((Runnable) this.payload).run();
            } finally {
                ((SequentialExecutor) this.target).scheduleNext();
            }
                return;
            // Resolves the worker's future under its lock so the decision is consistent with the
            // areConstraintsUnmet flag that the same lock guards.
            case 13: {
                synchronized (((ConstraintTrackingWorker) this.payload).lock) {
                    // Unmet constraints resolve the future with a RetryResult; otherwise the
                    // worker's future is chained to the delegate future in target and completes
                    // when that one does.
                    if (((ConstraintTrackingWorker) this.payload).areConstraintsUnmet) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.payload;
                        RetryResult retry = new RetryResult();
                        worker.future.set(retry);
                    } else {
                        ((ConstraintTrackingWorker) this.payload).future.setFuture((SettableFuture) this.target);
                    }
                }
                return;
            }
            // Sets the calling thread's priority to 10 on Android's nice scale, where larger
            // values mean lower priority, before running target; the priority stays on the thread
            // after the runnable returns.
            case 14: android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            // Handles a newly bound service binder (payload) for the connection held in target.
            case 15: {
                ServiceBinder serviceBinder = (ServiceBinder) this.target;
                IBinder iBinder = (IBinder) this.payload;
                // Synchronizing on serviceBinder serializes this with other code that locks the
                // same object, such as the request timeout in the next case.
                synchronized (serviceBinder) {
                    // A null binder fails the connection at once with code 0 instead of building a
                    // proxy.
                    if (iBinder == null) {
                        serviceBinder.fail(0, "Null service connection");
                    } else {
                        try {
                            // On success the proxy is stored, state becomes 2 and a ConnectionTask
                            // is handed to the client's executor.
                            serviceBinder.messenger = new RemoteProxy(iBinder);
                            serviceBinder.state = 2;
                            serviceBinder.client.executor.execute(new ConnectionTask(serviceBinder, 0));
                        } catch (RemoteException e) {
                            // A RemoteException while creating the proxy fails the connection with
                            // that exception's message.
                            serviceBinder.fail(0, e.getMessage());
                        }
                    }
                }
                return;
            }
            // Times out one request: only if its id is still in pendingRequests is it removed,
            // failed with ServiceTimeout and the binder asked to stop if idle.
            case 16: {
                ServiceBinder serviceBinder = (ServiceBinder) this.target;
                synchronized (serviceBinder) {
                    ServiceRequest request = serviceBinder.pendingRequests.get(((ServiceRequest) this.payload).requestId);
                    // A request already answered or removed is absent from the map, so a late
                    // timeout for it does nothing.
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + ((ServiceRequest) this.payload).requestId);
                        serviceBinder.pendingRequests.remove(((ServiceRequest) this.payload).requestId);
                        request.fail(new ServiceTimeout("Timed out waiting for response", null));
                        serviceBinder.stopIfIdle();
                    }
                }
                return;
            }
            // Returns the stored app set ID while it is still fresh, otherwise generates and
            // persists a new random UUID; the outcome is delivered through the
            // TaskCompletionSource as a result built with the second argument 1, or as an
            // exception.
            case 17: {
                AppSetIdStore store = (AppSetIdStore) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                Context context = store.context;
                String string = AppSetIdStore.preferences(context).getString("app_set_id", null);
                long lastUsed = AppSetIdStore.preferences(store.context).getLong("app_set_id_last_used_time", -1L);
                // expiry stays -1 when no last-use time was stored, and since the current time is
                // positive the stored ID then counts as expired.
                long expiry = -1;
                if (lastUsed != -1) {
                    // Example: for lastUsed = 1,000 ms, expiry = 1,000 + 33,696,000,000 =
                    // 33,696,001,000 ms, and the stored ID is reused only while
                    // currentTimeMillis() is at or below that.
                    expiry = 33696000000L + lastUsed;
                }
                // Both conditions are required, so a stored ID without a last-use timestamp is
                // replaced rather than reused.
                if (string != null && System.currentTimeMillis() <= expiry) {
                    try {
                        // markUsed may throw AppSetIdException, which fails the task directly
                        // instead of falling through to regeneration.
                        AppSetIdStore.markUsed(context);
                        taskCompletionSource.setResult(new AppSetIdInfo(string, 1));
                        return;
                    } catch (AppSetIdException e) {
                        taskCompletionSource.setException(e);
                        return;
                    }
                }
                // A new ID is generated only when the stored one is missing or expired.
                String uuid = UUID.randomUUID().toString();
                try {
                    // commit() writes synchronously and returns false on failure; each failed
                    // write below is logged with the package name and turned into an
                    // AppSetIdException, which the catch at the end converts into a task failure.
                    if (AppSetIdStore.preferences(context).edit().putString("app_set_id", uuid).commit()) {
                        AppSetIdStore.markUsed(context);
                        SharedPreferences prefs = AppSetIdStore.preferences(context);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The new ID is reported only once its creation time is also persisted; if
                        // that second write fails, the ID stays stored but the task fails.
                        if (prefs.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            taskCompletionSource.setResult(new AppSetIdInfo(uuid, 1));
                            return;
                        }
                        String packageName = context.getPackageName();
                        StringBuilder creationMessage = new StringBuilder(packageName.length() + 64);
                        creationMessage.append("Failed to store app set ID creation time for App ");
                        creationMessage.append(packageName);
                        Log.e("AppSet", creationMessage.toString());
                        throw new AppSetIdException("Failed to store the app set ID creation time.");
                    }
                    String packageName = context.getPackageName();
                    StringBuilder storeMessage = new StringBuilder(packageName.length() + 49);
                    storeMessage.append("Failed to store app set ID generated for App ");
                    storeMessage.append(packageName);
                    Log.e("AppSet", storeMessage.toString());
                    throw new AppSetIdException("Failed to store the app set ID.");
                } catch (AppSetIdException e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            // Fires a scheduled service session off the main thread.
            case 18: {
                MeasurementComponent measurementComponent = (MeasurementComponent) this.target;
                // On the main thread this same dispatcher is reposted to the component's
                // scheduler, so the actual firing always happens off the main thread.
                measurementComponent.verifyThread(); if (ThreadChecks.isMainThread()) {
                measurementComponent.scheduler().post(this); } else {
                // scheduledAt is read and zeroed before firing, so a session whose scheduledAt is
                // already 0, having been cancelled or fired, does nothing, and a second run of
                // this task cannot fire it twice.
                boolean wasScheduled = (((ServiceSession) this.payload).scheduledAt != 0); ((ServiceSession) this.payload).scheduledAt = 0L; if (wasScheduled) {
                    ((ServiceSession) this.payload).fire();
                }
            }
                return;
            }
            // Performs the measurement runtime start-up on its worker thread: builds and registers
            // components, initializes three of them exactly once, logs start-up notes, then
            // applies consent defaults, TCF, first-open time, upload checks and trigger handling,
            // finally setting startupFlag.
            case 19: {
                MeasurementApp measurementApp = (MeasurementApp) this.payload;
                AppConfig appConfig = (AppConfig) this.target;
                LifecycleHelper lifecycleHelper = measurementApp.scheduler;
                // Both checks must pass before anything is created; a start-up dispatched from the
                // wrong thread fails here, before any component is built.
                MeasurementApp.requireActive(lifecycleHelper);
                lifecycleHelper.checkOnWorkerThread();
                // Components are created, registered and stored on the app before any setUp() call
                // below; attributionStore in particular is read back from measurementApp further
                // down.
                DataUpdater dataUpdater = new DataUpdater(measurementApp);
                dataUpdater.register();
                measurementApp.dataUpdater = dataUpdater;
                AttributionStore attributionStore = new AttributionStore(measurementApp);
                long initTime = appConfig.initTime;
                // The new attribution store starts with no last reset time and no last value, and
                // takes its init time from the config in target.
                attributionStore.lastResetTime = 0L;
                attributionStore.lastValue = null;
                attributionStore.initTime = initTime;
                attributionStore.register();
                measurementApp.attributionStore = attributionStore;
                DeferredTask deferredTask = new DeferredTask(measurementApp);
                deferredTask.register();
                measurementApp.deferredTask = deferredTask;
                ScreenTracker screenTracker = new ScreenTracker(measurementApp);
                screenTracker.register();
                measurementApp.screenTracker = screenTracker;
                MeasurementManager measurementManager = measurementApp.manager;
                // Each initialized flag guards against a second start-up; setUp() runs, the
                // owner's initializedComponents counter is bumped, and only then is the flag set,
                // so a setUp() that throws leaves the flag false.
                if (measurementManager.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                measurementManager.setUp();
                ((MeasurementApp) measurementManager.owner).initializedComponents.incrementAndGet();
                measurementManager.initialized = true;
                PreferenceStore preferenceStore = measurementApp.preferences;
                if (preferenceStore.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                preferenceStore.setUp();
                ((MeasurementApp) preferenceStore.owner).initializedComponents.incrementAndGet();
                preferenceStore.initialized = true;
                AttributionStore attributionStore2 = measurementApp.attributionStore;
                if (attributionStore2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                attributionStore2.setUp();
                ((MeasurementApp) attributionStore2.owner).initializedComponents.incrementAndGet();
                attributionStore2.initialized = true;
                AnalyticsLogger analyticsLogger = measurementApp.logger;
                MeasurementApp.requireActive(analyticsLogger);
                // The version number is only passed to the info log here.
                Long version = Long.valueOf(92000L);
                InfoLogger infoLogger = analyticsLogger.info;
                infoLogger.logValue(version, "App measurement initialized, version");
                MeasurementApp.requireActive(analyticsLogger);
                infoLogger.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                // packageName comes from the local attributionStore, the same object stored on
                // measurementApp above.
                String packageName = attributionStore.packageName();
                // Debug-mode hints are logged only when no app id override is set; which hint
                // appears depends on whether this package is already the configured debug app.
                if (TextUtils.isEmpty(measurementApp.appIdOverride)) {
                    if (measurementManager.isDebugApp(packageName, measurementApp.config.debugSetting)) {
                        MeasurementApp.requireActive(analyticsLogger);
                        infoLogger.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        MeasurementApp.requireActive(analyticsLogger);
                        StringBuilder debugMessage = new StringBuilder(packageName.length() + 71);
                        debugMessage.append("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ");
                        debugMessage.append(packageName);
                        infoLogger.log(debugMessage.toString());
                    }
                }
                MeasurementApp.requireActive(analyticsLogger);
                analyticsLogger.debug.log("Debug-level message logging enabled");
                // initializedComponents counts every component initialization, including the three
                // above.
                int expectedComponents = measurementApp.expectedComponents;
                AtomicInteger atomicInteger = measurementApp.initializedComponents;
                // A mismatch with expectedComponents is only logged with both counts, e.g.
                // expected 5 and initialized 4, and start-up continues; initialized is set true
                // regardless.
                if (expectedComponents != atomicInteger.get()) {
                    MeasurementApp.requireActive(analyticsLogger);
                    Integer expectedCount = Integer.valueOf(measurementApp.expectedComponents);
                    Integer initializedCount = Integer.valueOf(atomicInteger.get());
                    InfoLogger errorLogger = analyticsLogger.error;
                    errorLogger.logValues(expectedCount, "Not all components initialized", initializedCount);
                }
                measurementApp.initialized = true;
                // The second phase reuses the same app and config through new local names.
                MeasurementApp measurementApp2 = (MeasurementApp) this.payload;
                InitializationParams initParams = ((AppConfig) this.target).params;
                LifecycleHelper lifecycleHelper2 = measurementApp2.scheduler;
                MeasurementApp.requireActive(lifecycleHelper2);
                lifecycleHelper2.checkOnWorkerThread();
                TriggersFeature.read();
                FlagConfig flagConfig = measurementApp2.config;
                // The TRIGGERS flag gates registering a receiver for trigger availability, and
                // even then only when triggerMode() returns 1.
                boolean triggersEnabled = flagConfig.isEnabled(null, FlagRegistry.TRIGGERS);
                MeasurementManager measurementManager2 = measurementApp2.manager;
                if (triggersEnabled) {
                    MeasurementApp.requireStarted(measurementManager2);
                    measurementManager2.checkOnWorkerThread();
                    if (measurementManager2.triggerMode() == 1L) {
                        measurementManager2.checkOnWorkerThread();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementApp owner = (MeasurementApp) measurementManager2.owner;
                        // The receiver is created with the owner app and the argument 8.
                        MeasurementReceiver measurementReceiver = new MeasurementReceiver(owner, 8, null);
                        Context receiverContext = measurementManager2.context();
                        Object receiverLock = ReceiverCompat.LOCK;
                        // Registration differs by platform level: the newest platform and API 26
                        // or later go through helper registrars with an extra argument 2, while
                        // older releases use the plain four-argument registerReceiver.
                        if (VersionCheck.isLatestPlatform()) {
                            LatestReceiverRegistrar.register(receiverContext, measurementReceiver, intentFilter, null, null, 2);
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            OreoReceiverRegistrar.register(receiverContext, measurementReceiver, intentFilter, null, null, 2);
                        } else {
                            receiverContext.registerReceiver(measurementReceiver, intentFilter, null, null);
                        }
                        measurementManager2.logger().debug.log("Registered app receiver");
                    }
                }
                PreferenceStore preferenceStore2 = measurementApp2.preferences;
                MeasurementApp.requireStarted(preferenceStore2);
                // storedConsent is the previously persisted consent; it is non-null here because
                // its source is read below, and it is used unchanged unless a default takes
                // precedence.
                ConsentSettings storedConsent = preferenceStore2.consentSettings();
                ConsentDefaultsFeature.read();
                boolean consentDefaults = flagConfig.isEnabled(null, FlagRegistry.CONSENT_DEFAULTS);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                long startTime = measurementApp2.startTime;
                AppMeasurementImpl appMeasurementImpl = measurementApp2.measurementImpl;
                int consentSource = storedConsent.source;
                ConsentSettings consent;
                // Both branches make the same three-way choice and differ only in how defaults are
                // read, as ConsentStatus values or as nullable Booleans. Flag defaults at source
                // -10 win when present and allowed to override; else, with no GMP app id or a
                // stored source outside 0, 10, 30 and 40, settings from the init bundle at source
                // 30 are tried; else a consent without values at -10 is applied directly.
                if (consentDefaults) {
                    ConsentStatus adStorageDefault = flagConfig.consentSetting("google_analytics_default_allow_ad_storage");
                    ConsentStatus analyticsStorageDefault = flagConfig.consentSetting("google_analytics_default_allow_analytics_storage");
                    // The defaults apply when at least one of the two is set and the preference
                    // store lets source -10 override the stored consent.
                    if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && preferenceStore2.canOverrideConsent(-10)) {
                        EnumMap<ConsentType, ConsentStatus> enumMap = new EnumMap<>(ConsentType.class);
                        enumMap.put(ConsentType.AD_STORAGE, adStorageDefault);
                        enumMap.put(analyticsStorage, analyticsStorageDefault);
                        consent = new ConsentSettings(enumMap, -10);
                    } else if (TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        // The bundle path needs no GMP app id, init params with a settings bundle,
                        // permission for source 30 to override, and a bundle that yields at least
                        // one value. Because of short-circuit evaluation consent is built from the
                        // bundle only when the earlier checks pass, and it is reset to null if it
                        // has no values.
                        if (!TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId()) || initParams == null
                                || (bundle = initParams.settings) == null || !preferenceStore2.canOverrideConsent(30)
                                || !(consent = ConsentSettings.fromBundle(30, bundle)).hasValues()) {
                            consent = null;
                        }
                    } else {
                        MeasurementApp.requireReady(appMeasurementImpl);
                        // Applied immediately rather than through consent, so consent is null and
                        // the step after the branches falls back to storedConsent.
                        appMeasurementImpl.applyConsent(new ConsentSettings(null, null, -10), startTime, false);
                        consent = null;
                    }
                } else {
                    Boolean adStorageDefault = flagConfig.booleanSetting("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageDefault = flagConfig.booleanSetting("google_analytics_default_allow_analytics_storage");
                    // Same precedence rule as the other branch: at least one Boolean default must
                    // be non-null and source -10 must be allowed to override.
                    if ((adStorageDefault != null || analyticsStorageDefault != null) && preferenceStore2.canOverrideConsent(-10)) {
                        consent = new ConsentSettings(adStorageDefault, analyticsStorageDefault, -10);
                    } else if (TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        // Same four conditions as in the other branch; failing any of them leaves
                        // consent null.
                        if (!TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId()) || initParams == null
                                || (bundle = initParams.settings) == null || !preferenceStore2.canOverrideConsent(30)
                                || !(consent = ConsentSettings.fromBundle(30, bundle)).hasValues()) {
                            consent = null;
                        }
                    } else {
                        MeasurementApp.requireReady(appMeasurementImpl);
                        appMeasurementImpl.applyConsent(new ConsentSettings(null, null, -10), startTime, false);
                        consent = null;
                    }
                }
                // A chosen default is applied with the CONSENT_UPDATE flag value; with no default,
                // the stored consent is what setConsent receives, so setConsent never gets null.
                if (consent != null) {
                    MeasurementApp.requireReady(appMeasurementImpl);
                    appMeasurementImpl.applyConsent(consent, startTime, flagConfig.isEnabled(null, FlagRegistry.CONSENT_UPDATE));
                } else {
                    consent = storedConsent;
                }
                MeasurementApp.requireReady(appMeasurementImpl);
                appMeasurementImpl.setConsent(consent);
                preferenceStore2.checkOnWorkerThread();
                // dmaSource is the source of the persisted DMA consent; it decides through
                // ConsentSettings.canOverride whether defaults at -10 or bundle values at 30 may
                // replace it.
                int dmaSource = DmaConsent.parse(preferenceStore2.prefs().getString("dma_consent_settings", null)).source;
                ConsentDefaultsFeature.read();
                // The labelled block lets a flag-provided ad-user-data default end DMA handling
                // early with break; otherwise handling continues with the GMP app id and bundle
                // checks below.
                dmaDefaults: {
                    if (flagConfig.isEnabled(null, FlagRegistry.CONSENT_DEFAULTS)) {
                        ConsentStatus adUserDataDefault = flagConfig.consentSetting("google_analytics_default_allow_ad_user_data");
                        // The flag default is used only when it is not UNINITIALIZED and source
                        // -10 may override the stored DMA source.
                        if (adUserDataDefault != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                            MeasurementApp.requireReady(appMeasurementImpl);
                            EnumMap<ConsentType, ConsentStatus> enumMap = new EnumMap<>(ConsentType.class);
                            enumMap.put(ConsentType.AD_USER_DATA, adUserDataDefault);
                            appMeasurementImpl.applyDmaConsent(new DmaConsent(enumMap, -10, null, null), flagConfig.isEnabled(null, FlagRegistry.CONSENT_UPDATE));
                            break dmaDefaults;
                        }
                    } else {
                        Boolean adUserDataDefault = flagConfig.booleanSetting("google_analytics_default_allow_ad_user_data");
                        // In the Boolean branch a null setting means no default, so the bundle
                        // path below is used instead.
                        if (adUserDataDefault != null && ConsentSettings.canOverride(-10, dmaSource)) {
                            MeasurementApp.requireReady(appMeasurementImpl);
                            appMeasurementImpl.applyDmaConsent(new DmaConsent(-10, adUserDataDefault, null, null), flagConfig.isEnabled(null, FlagRegistry.CONSENT_UPDATE));
                            break dmaDefaults;
                        }
                    }
                    // With a GMP app id present and a stored DMA source of 0 or 30, a DMA consent
                    // with no values at source -10 is applied instead of reading the bundle.
                    if (TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                        bundleConsent: {
                            if (TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId()) && initParams != null) {
                                Bundle bundle = initParams.settings;
                                // Bundle values at source 30 are considered only with no GMP app
                                // id, a settings bundle and permission to override the stored
                                // source.
                                if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                                    DmaConsent bundleDma = DmaConsent.fromBundle(30, bundle);
                                    Iterator iterator = bundleDma.statuses.values().iterator();
                                    // Only apply when at least one status is set
                                    do {
                                        // An exhausted iterator breaks out of bundleConsent
                                        // without applying; the first status that is not
                                        // UNINITIALIZED ends the loop and falls through to
                                        // applyDmaConsent. Example: [UNINITIALIZED, GRANTED] is
                                        // applied, while [UNINITIALIZED] alone is not.
                                        if (!iterator.hasNext()) {
                                            break bundleConsent;
                                        }
                                    } while ((ConsentStatus) iterator.next() == ConsentStatus.UNINITIALIZED);
                                    MeasurementApp.requireReady(appMeasurementImpl);
                                    appMeasurementImpl.applyDmaConsent(bundleDma, flagConfig.isEnabled(null, FlagRegistry.CONSENT_UPDATE));
                                }
                            }
                        }
                        // Runs after bundleConsent whether or not the bundle DMA consent was
                        // applied.
                        if (TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId()) && initParams != null) {
                            Bundle bundle = initParams.settings;
                            // allow_personalized_ads from the bundle becomes a user property only
                            // when no personalized-ads value has been stored yet, so an existing
                            // stored value is left alone.
                            if (bundle != null && preferenceStore2.personalizedAds.get() == null) {
                                Boolean allowPersonalizedAds = DmaConsent.personalizedAds(bundle);
                                if (allowPersonalizedAds != null) {
                                    MeasurementApp.requireReady(appMeasurementImpl);
                                    String allowValue = allowPersonalizedAds.toString();
                                    appMeasurementImpl.setUserProperty(initParams.origin, "allow_personalized_ads", allowValue, false);
                                }
                            }
                        }
                    } else {
                        MeasurementApp.requireReady(appMeasurementImpl);
                        appMeasurementImpl.applyDmaConsent(new DmaConsent(-10, null, null, null), flagConfig.isEnabled(null, FlagRegistry.CONSENT_UPDATE));
                    }
                }
                ((TcfFlags) TcfFeature.FLAGS.get()).getClass();
                // TCF listening starts when the TCF flag is on and
                // google_analytics_tcf_data_enabled is absent or true; only an explicit false
                // turns it off.
                if (flagConfig.isEnabled(null, FlagRegistry.TCF)) {
                    Boolean tcfDataEnabled = flagConfig.booleanSetting("google_analytics_tcf_data_enabled");
                    if (tcfDataEnabled == null || tcfDataEnabled.booleanValue()) {
                        MeasurementApp.requireActive(analyticsLogger);
                        analyticsLogger.debug.log("TCF client enabled.");
                        MeasurementApp.requireReady(appMeasurementImpl);
                        appMeasurementImpl.checkOnWorkerThread();
                        appMeasurementImpl.logger().debug.log("Register tcfPrefChangeListener.");
                        // The observer and listener are created only once and then reused, while
                        // registration with the default preferences happens on every pass through
                        // here.
                        if (appMeasurementImpl.tcfListener == null) {
                            MeasurementApp implOwner = (MeasurementApp) appMeasurementImpl.owner;
                            appMeasurementImpl.tcfObserver = new TcfListener(appMeasurementImpl, implOwner, 1);
                            appMeasurementImpl.tcfListener = new TcfPreferenceListener(appMeasurementImpl, 1);
                        }
                        appMeasurementImpl.preferences().defaultPrefs().registerOnSharedPreferenceChangeListener(appMeasurementImpl.tcfListener);
                        MeasurementApp.requireReady(appMeasurementImpl);
                        appMeasurementImpl.refreshTcf();
                    }
                }
                LongPreference firstOpenTime = preferenceStore2.firstOpenTime;
                // First open time is persisted only while it is still 0, meaning never set; later
                // start-ups keep the original unless the app id change below resets it.
                if (firstOpenTime.get() == 0L) {
                    MeasurementApp.requireActive(analyticsLogger);
                    analyticsLogger.verbose.logValue(Long.valueOf(startTime), "Persisting first open");
                    firstOpenTime.set(startTime);
                }
                MeasurementApp.requireReady(appMeasurementImpl);
                ConsentObserver consentObserver = appMeasurementImpl.consentObserver;
                // Stored consent diagnostics are cleared only when the consent observer is both
                // enabled and pending.
                if (consentObserver.isEnabled() && consentObserver.isPending()) {
                    PreferenceStore preferenceStore3 = consentObserver.app.preferences;
                    MeasurementApp.requireStarted(preferenceStore3);
                    preferenceStore3.consentDiagnostics.set(null);
                }
                uploadSetup: {
                    // When upload is impossible, the missing prerequisites are logged only if
                    // measurement is enabled, and the rest of the upload setup is skipped.
                    if (!measurementApp2.isUploadPossible()) {
                        if (measurementApp2.isMeasurementEnabled()) {
                            MeasurementApp.requireStarted(measurementManager2);
                            if (!measurementManager2.hasPermission("android.permission.INTERNET")) {
                                MeasurementApp.requireActive(analyticsLogger);
                                analyticsLogger.error.log("App is missing INTERNET permission");
                            }
                            if (!measurementManager2.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementApp.requireActive(analyticsLogger);
                                analyticsLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context appContext = measurementApp2.context;
                            // Receiver and service registration are checked only for unrestricted
                            // packages and only when the flag config does not skip the check.
                            if (!PackageInspector.of(appContext).isRestricted() && !flagConfig.isRegistrationCheckSkipped()) {
                                if (!MeasurementManager.isReceiverEnabled(appContext)) {
                                    MeasurementApp.requireActive(analyticsLogger);
                                    analyticsLogger.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!MeasurementManager.isServiceEnabled(appContext)) {
                                    MeasurementApp.requireActive(analyticsLogger);
                                    analyticsLogger.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            // This error is logged whenever measurement is enabled but upload is
                            // impossible, regardless of which checks above failed.
                            MeasurementApp.requireActive(analyticsLogger);
                            analyticsLogger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noGmpAppId = TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId());
                        StringPreference appInstanceId = preferenceStore2.appInstanceId;
                        // The id comparison is skipped when there is no GMP app id and admobAppId
                        // is empty too.
                        appIdCheck: {
                            if (noGmpAppId) {
                                AttributionStore store = measurementApp2.getAttributionStore();
                                store.checkInitialized();
                                if (TextUtils.isEmpty(store.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            measurementApp2.refreshState();
                            String gmpAppId = measurementApp2.getAttributionStore().gmpAppId();
                            preferenceStore2.checkOnWorkerThread();
                            String storedGmpAppId = preferenceStore2.prefs().getString("gmp_app_id", null);
                            AttributionStore store = measurementApp2.getAttributionStore();
                            store.checkInitialized();
                            String admobAppId = store.admobAppId;
                            preferenceStore2.checkOnWorkerThread();
                            // Compares the current ids with those persisted under gmp_app_id and
                            // admob_app_id; on a change all preferences are wiped except
                            // measurement_enabled, and deferred data, the screen tracker
                            // connection, first open time and app instance id are reset.
                            if (MeasurementManager.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, preferenceStore2.prefs().getString("admob_app_id", null))) {
                                MeasurementApp.requireActive(analyticsLogger);
                                analyticsLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                                preferenceStore2.checkOnWorkerThread();
                                preferenceStore2.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // contains() tells an absent setting, kept as null and not
                                // restored, from an explicit value; the default true in getBoolean
                                // is never used because the key exists.
                                if (preferenceStore2.prefs().contains("measurement_enabled")) {
                                    measurementEnabled = preferenceStore2.prefs().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor clearEditor = preferenceStore2.prefs().edit();
                                // apply() updates the in-memory preferences at once, so the
                                // measurement_enabled value written right after is not lost to
                                // this clear.
                                clearEditor.clear();
                                clearEditor.apply();
                                if (measurementEnabled != null) {
                                    preferenceStore2.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEditor = preferenceStore2.prefs().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                MeasurementApp.requireReady(measurementApp2.deferredTask);
                                measurementApp2.deferredTask.resetData();
                                measurementApp2.screenTracker.disconnect();
                                measurementApp2.screenTracker.connectIfNeeded();
                                // First open time restarts at this start-up's time after the id
                                // change.
                                firstOpenTime.set(startTime);
                                appInstanceId.set(null);
                            }
                            // The current ids are written back on every pass through this block,
                            // whether or not they changed, so the next start-up compares against
                            // them.
                            String newGmpAppId = measurementApp2.getAttributionStore().gmpAppId();
                            preferenceStore2.checkOnWorkerThread();
                            SharedPreferences.Editor edit = preferenceStore2.prefs().edit();
                            edit.putString("gmp_app_id", newGmpAppId);
                            edit.apply();
                            AttributionStore currentStore = measurementApp2.getAttributionStore();
                            currentStore.checkInitialized(); String newAdmobAppId = currentStore.admobAppId;
                            preferenceStore2.checkOnWorkerThread();
                            SharedPreferences.Editor edit2 = preferenceStore2.prefs().edit();
                            edit2.putString("admob_app_id", newAdmobAppId);
                            edit2.apply();
                        }
                        // Without analytics storage consent the app instance id is cleared, so
                        // setAppInstanceId then receives null.
                        if (!preferenceStore2.consentSettings().isGranted(analyticsStorage)) {
                            appInstanceId.set(null);
                        }
                        MeasurementApp.requireReady(appMeasurementImpl);
                        appMeasurementImpl.setAppInstanceId(appInstanceId.get());
                        MeasurementApp.requireStarted(measurementManager2);
                        try {
                            // Only the loadability of the named class is tested; when it cannot be
                            // loaded, any stored rollouts are logged as a warning and cleared.
                            measurementManager2.context().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            StringPreference rollouts = preferenceStore2.rollouts;
                            if (!TextUtils.isEmpty(rollouts.get())) {
                                MeasurementApp.requireActive(analyticsLogger);
                                analyticsLogger.warning.log("Remote config removed with active feature rollouts");
                                rollouts.set(null);
                            }
                        }
                        // With neither a GMP app id nor an admobAppId, the remaining upload setup
                        // is skipped through the uploadSetup break.
                        if (TextUtils.isEmpty(measurementApp2.getAttributionStore().gmpAppId())) {
                            AttributionStore store = measurementApp2.getAttributionStore();
                            store.checkInitialized();
                            if (TextUtils.isEmpty(store.admobAppId)) {
                                break uploadSetup;
                            }
                        }
                        boolean measurementEnabled = measurementApp2.isMeasurementEnabled();
                        SharedPreferences collectionPrefs = preferenceStore2.collectionPrefs;
                        // Deferred collection is set only when no deferred_analytics_collection
                        // value exists and the deactivation flag is not true; it receives the
                        // negated measurement state, so enabled measurement means collection is
                        // not deferred.
                        if (collectionPrefs == null || !collectionPrefs.contains("deferred_analytics_collection")) {
                            Boolean collectionDeactivated = flagConfig.booleanSetting("firebase_analytics_collection_deactivated");
                            if (collectionDeactivated == null || !collectionDeactivated.booleanValue()) {
                                preferenceStore2.setDeferredCollection(!measurementEnabled);
                            }
                        }
                        // onMeasurementEnabled runs only when measurement is enabled at this
                        // point.
                        if (measurementEnabled) {
                            MeasurementApp.requireReady(appMeasurementImpl);
                            appMeasurementImpl.onMeasurementEnabled();
                        }
                        AppMetadataStore appMetadataStore = measurementApp2.metadataStore;
                        MeasurementApp.requireReady(appMetadataStore);
                        appMetadataStore.tracker.restart();
                        // fetchInstanceId is given a fresh AtomicReference whose contents are not
                        // read here.
                        measurementApp2.getScreenTracker().fetchInstanceId(new AtomicReference<>());
                        ScreenTracker tracker = measurementApp2.getScreenTracker();
                        // Default event params are sent to the service together with freshly built
                        // metadata in a ServiceCall constructed with 21.
                        Bundle defaultParams = preferenceStore2.defaultEventParams.toBundle();
                        tracker.checkOnWorkerThread();
                        tracker.checkInitialized();
                        ResultCallback metadata = tracker.buildMetadata(false);
                        tracker.runOnService(new ServiceCall(tracker, metadata, defaultParams, 21));
                    }
                }
                TriggersFeature.read();
                // Unlike the receiver registration above, this path starts a config fetch on a new
                // plain Thread outside the worker thread, again only when triggerMode() returns 1.
                if (flagConfig.isEnabled(null, FlagRegistry.TRIGGERS)) {
                    MeasurementApp.requireStarted(measurementManager2);
                    measurementManager2.checkOnWorkerThread();
                    if (measurementManager2.triggerMode() == 1L) {
                        MeasurementApp.requireReady(appMeasurementImpl);
                        ConfigFetchTask configFetchTask = new ConfigFetchTask(appMeasurementImpl, 0);
                        new Thread(configFetchTask).start();
                    }
                }
                // startupFlag is set last, so it stays false if any earlier step threw.
                preferenceStore2.startupFlag.set(true);
                return;
            }
            // Sets or removes the conditional property in target depending on whether its value is
            // null.
            case 20: {
                ((ConditionalPropertyRequest) this.payload).host.checkInitialized();
                if (((ConditionalPropertyParcel) this.target).property.getValue() == null) {
                    MeasurementHost host = ((ConditionalPropertyRequest) this.payload).host;
                    ConditionalPropertyParcel parcel = (ConditionalPropertyParcel) this.target;
                    String appId = parcel.appId;
                    // Both paths require a non-empty appId, enforced by checkNotEmpty, and do
                    // nothing when the host has no metadata for that app.
                    Checks.checkNotEmpty(appId);
                    ResultCallback metadata = host.appMetadata(appId);
                    if (metadata != null) {
                        host.removeConditionalProperty(parcel, metadata);
                    }
                } else {
                    MeasurementHost host = ((ConditionalPropertyRequest) this.payload).host;
                    ConditionalPropertyParcel parcel = (ConditionalPropertyParcel) this.target;
                    String appId = parcel.appId;
                    Checks.checkNotEmpty(appId);
                    ResultCallback metadata = host.appMetadata(appId);
                    if (metadata != null) {
                        host.setConditionalProperty(parcel, metadata);
                    }
                }
                return;
            }
            // Installs the event interceptor from target on the worker thread.
            case 21: {
                AppMeasurementImpl appMeasurementImpl2 = ((AppMeasurementDynamiteService) this.payload).app.measurementImpl;
                MeasurementApp.requireReady(appMeasurementImpl2);
                RemoteProxy interceptor = (RemoteProxy) this.target;
                appMeasurementImpl2.checkOnWorkerThread();
                appMeasurementImpl2.checkInitialized();
                // Replacing a different existing interceptor fails checkState, while setting the
                // same one again, setting one when none exists, or clearing with null is allowed.
                if (interceptor != null) {
                    RemoteProxy currentInterceptor = appMeasurementImpl2.eventInterceptor;
                    if (interceptor != currentInterceptor) {
                        boolean notSet = currentInterceptor == null; Checks.checkState(notSet, "EventInterceptor already set.");
                    }
                }
                appMeasurementImpl2.eventInterceptor = interceptor;
                return;
            }
            case 22: {
                AppMeasurementImpl appMeasurementImpl3 = (AppMeasurementImpl) this.target;
                List list = (List) this.payload;
                appMeasurementImpl3.checkOnWorkerThread();
                // Trigger events are handled only on API 30 and later; on older releases the list
                // is ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = appMeasurementImpl3.preferences().triggerTimestamps();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        TriggerEvent triggerEvent = (TriggerEvent) it.next();
                        // An event is queued if its key has no stored timestamp or its timestamp
                        // is newer. Example: with 100 stored for key 3, an event at 100 is skipped
                        // and one at 101 is queued.
                        if (!timestamps.contains(triggerEvent.key) || ((Long) timestamps.get(triggerEvent.key)).longValue() < triggerEvent.timestamp) {
                            appMeasurementImpl3.pendingTriggers().add(triggerEvent);
                        }
                    }
                    // processTriggers runs once after the loop, even when no event was queued.
                    appMeasurementImpl3.processTriggers();
                }
                return;
            }
            // Stores the new value (payload) and invalidates the attribution store when it differs
            // from a previous one.
            case 23: {
                AppMeasurementImpl appMeasurementImpl4 = (AppMeasurementImpl) this.target;
                String newValue = (String) this.payload;
                AttributionStore store = appMeasurementImpl4.attributionStore();
                String oldValue = store.lastValue;
                // The store is invalidated only when a previous value existed and differs; the
                // first value or an unchanged one just sets lastValue. A null newValue counts as a
                // change from any non-null old value.
                boolean changed = oldValue != null && !oldValue.equals(newValue);
                store.lastValue = newValue;
                if (changed) {
                    appMeasurementImpl4.attributionStore().invalidate();
                }
                return;
            }
            // Looks up the current session id and sends it, or null, to the receiver in target.
            case 24: {
                SessionHelper sessionHelper = ((AppMeasurementImpl) this.payload).sessionHelper();
                ((SessionIdFlags) SessionIdFeature.FLAGS.get()).getClass();
                Long sessionId;
                // An id is found only when the SESSION_ID flag is on, analytics storage is
                // granted, the session has not expired and the stored id is non-zero; every other
                // path yields null.
                if (sessionHelper.config().isEnabled(null, FlagRegistry.SESSION_ID)) {
                    if (sessionHelper.preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        PreferenceStore sessionPrefs = sessionHelper.preferences();
                        if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && sessionHelper.preferences().sessionIdStore.get() != 0L) {
                            sessionId = sessionHelper.preferences().sessionIdStore.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionHelper.logger().notice.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    }
                } else {
                    sessionHelper.logger().notice.log("getSessionId has been disabled.");
                    sessionId = null;
                }
                // A found id goes through the manager's sendResult; otherwise null is sent
                // directly, and a RemoteException from that send is only logged.
                if (sessionId != null) {
                    MeasurementManager measurementManager3 = ((MeasurementApp) ((AppMeasurementImpl) this.payload).owner).manager;
                    MeasurementApp.requireStarted(measurementManager3);
                    measurementManager3.sendResult((BundleReceiver) this.target, sessionId);
                } else {
                    try {
                        ((BundleReceiver) this.target).send(null);
                    } catch (RemoteException e) {
                        AnalyticsLogger sessionLogger = ((MeasurementApp) ((AppMeasurementImpl) this.payload).owner).logger;
                        MeasurementApp.requireActive(sessionLogger);
                        sessionLogger.error.logValue(e, "getSessionId failed with exception");
                    }
                }
                return;
            }
            // Persists the new DMA consent (target) only if its source may override the stored
            // one, then propagates it.
            case 25: {
                PreferenceStore prefs3 = ((AppMeasurementImpl) this.payload).preferences();
                DmaConsent dma2 = (DmaConsent) this.target;
                prefs3.checkOnWorkerThread();
                prefs3.checkOnWorkerThread();
                DmaConsent storedDma = DmaConsent.parse(prefs3.prefs().getString("dma_consent_settings", null));
                // A lower-precedence source is logged with its value and otherwise dropped,
                // leaving the stored consent unchanged.
                if (ConsentSettings.canOverride(dma2.source, storedDma.source)) {
                    SharedPreferences.Editor edit4 = prefs3.prefs().edit();
                    edit4.putString("dma_consent_settings", dma2.serialized);
                    edit4.apply();
                    AnalyticsLogger consentLogger = ((AppMeasurementImpl) this.payload).logger();
                    DmaConsent dmaConsent2 = (DmaConsent) this.target;
                    consentLogger.verbose.logValue(dmaConsent2, "Setting DMA consent. consent");
                    // With DMA_TO_SERVICE on, the update goes to the service through a ScreenTask
                    // when no remote service is used or its version is at least 241200.
                    if (((AppMeasurementImpl) this.payload).config().isEnabled(null, FlagRegistry.DMA_TO_SERVICE)) {
                        ScreenTracker tracker = ((AppMeasurementImpl) this.payload).screenTracker();
                        tracker.checkOnWorkerThread();
                        tracker.checkInitialized();
                        // In every other accepted case, including the flag being off, the tracker
                        // reconnects instead.
                        if (!tracker.usesRemoteService() || tracker.manager().serviceVersion() >= 241200) {
                            ScreenTracker serviceTracker = ((AppMeasurementImpl) this.payload).screenTracker();
                            serviceTracker.checkOnWorkerThread();
                            serviceTracker.checkInitialized();
                            serviceTracker.runOnService(new ScreenTask(serviceTracker, 0));
                            return;
                        }
                    }
                    ((AppMeasurementImpl) this.payload).screenTracker().reconnect(false);
                } else {
                    AnalyticsLogger consentLogger = ((AppMeasurementImpl) this.payload).logger();
                    Integer proposedSource = ((DmaConsent) this.target).source;
                    consentLogger.info.logValue(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            // Passes the Boolean in target to setMeasurementEnabled together with true.
            case 26: ((AppMeasurementImpl) this.payload).setMeasurementEnabled((Boolean) this.target, true);
                return;
            // Sends the current screen to the bound service, or logs an error when no service is
            // held.
            case 27: {
                ScreenTracker screenTracker3 = (ScreenTracker) this.payload;
                MeasurementService service = screenTracker3.service; if (service == null) {
                screenTracker3.logger().error.log("Failed to send current screen to service");
            } else {
                try {
                    // A null target sends screen id 0 with null name and class; the package name
                    // is sent in both cases.
                    if (this.target == null) {
                        service.setCurrentScreen(0L, null, null, ((ScreenTracker) this.payload).context().getPackageName());
                    } else {
                        service.setCurrentScreen(((ScreenEvent) this.target).screenId, ((ScreenEvent) this.target).screenName, ((ScreenEvent) this.target).screenClass, ((ScreenTracker) this.payload).context().getPackageName());
                    }
                    ((ScreenTracker) this.payload).onScreenSent();
                } catch (RemoteException e) {
                    ((ScreenTracker) this.payload).logger().error.logValue(e, "Failed to send current screen to the service");
                }
            }
                return;
            }
            // Handles a disconnection of the component named in target on the worker thread.
            case 28: {
                ScreenTracker screenTracker4 = ((ServiceConnectionHolder) this.payload).tracker;
                ComponentName componentName = (ComponentName) this.target;
                screenTracker4.checkOnWorkerThread();
                // Only a held service is dropped and followed by a reconnect attempt; a repeated
                // disconnect finds service already null and does nothing.
                if (screenTracker4.service != null) {
                    // Clear the reference to the service
                    screenTracker4.service = null;

                    // Log the disconnection
                    screenTracker4.logger().verbose.logValue(componentName, "Disconnected from device MeasurementService");
                    screenTracker4.checkOnWorkerThread();

                    // Attempt to reconnect if needed
                    screenTracker4.connectIfNeeded();
                }
                return;
            }
            // Default branch, reached by kind 29 and every other unmatched kind: on the host's
            // worker thread it lazily creates the pending list, appends the runnable from payload
            // and asks the host to run pending tasks.
            default: {
                ((MeasurementHost) this.target).checkInitialized();
                MeasurementHost host = (MeasurementHost) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The worker-thread check comes before touching pendingTasks, so the list is only
                // modified from that thread.
                host.scheduler().checkOnWorkerThread();
                List<Runnable> pending = host.pendingTasks; if (pending == null) {
                host.pendingTasks = new ArrayList<>();
            }
                host.pendingTasks.add(runnable);
                ((MeasurementHost) this.target).runPendingTasks(); return;
            }
        }
    }

    /**
     * Stores obj as payload and obj2 as target, the reverse of the other three-argument
     * constructor, so callers must pick the overload that matches their argument order.
     */
    public TaskDispatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Stores obj as target and obj2 as payload; kind i chooses the branch that run() takes.
     */
    public TaskDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
