/*
 * Drives TaskDispatcher through its numbered jobs. Each test builds the receiver objects a job
 * needs, constructs a dispatcher with them and a job number, calls run() on the current thread,
 * and asserts the side effects on those receivers. The second constructor argument changes type
 * with the job number: a notifier, an activity, a tracker, a task, a binder, a token or null.
 * Robolectric supplies the Activity, main Looper and Process calls that the jobs touch.
 */
package app.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.SpecialEffectsInfo;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import constraints.ConstraintMonitor;
import executor.SequentialExecutor;
import ipc.ServiceBinder;
import ipc.ServiceRequest;
import ipc.ServiceTimeout;
import model.WorkEntry;
import recreation.ActivityCallbacks;
import recreation.RecreationHelper;
import scheduling.DelayedScheduler;
import state.BundleNotifier;
import trackers.ConstraintTracker;
import work.RetryResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherPlatformTest {
    /** Records the stop call in place of the platform's performStopActivity. */
    public static class FakeThread {
        /**
         * Token and reason from the last stop call, kept so the test can compare them.
         */
        Object token;
        String reason;
        /**
         * When set, stop throws this after recording its arguments, which drives the dispatcher's
         * failure path.
         */
        RuntimeException failure;

        /**
         * Its signature (Object, boolean, String) must match the Method the recreation test looks
         * up by reflection; saveState is ignored.
         */
        public void stop(Object token, boolean saveState, String reason) {
            this.token = token;
            this.reason = reason;
            if (failure != null) {
                throw failure;
            }
        }
    }

    @Test
    public void uiJobs() {
        // A fully set-up activity keeps the anchor view attached, which the popup needs in order
        // to show.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        ActionMenuPresenter presenter = new ActionMenuPresenter();
        presenter.menu = new MenuBuilder(activity);
        List<MenuBuilder> told = new ArrayList<>();
        // Records each menu-mode change, so the test can check that job 0 notifies the menu's
        // callback exactly once.
        presenter.menu.callback = new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                told.add(menu);
            }
        };
        presenter.menuView = anchor;
        // A non-null pending open lets the test see job 0 clear it after showing the popup.
        presenter.pendingOpen = () -> { };
        MenuPopupHelper popup = new MenuPopupHelper(new View(activity), anchor);
        // Job 0: the asserts below expect the callback told once, the popup showing and stored as
        // the overflow popup, and the pending open cleared.
        new TaskDispatcher(presenter, 0, popup).run();
        assertEquals(List.of(presenter.menu), told);
        assertTrue(popup.isShowing());
        assertSame(popup, presenter.overflowPopup);
        assertNull(presenter.pendingOpen);

        Bundle bundle = new Bundle();
        List<Bundle> delivered = new ArrayList<>();
        // Job 1 hands the bundle to the notifier, which appends it to delivered.
        new TaskDispatcher(bundle, new BundleNotifier(delivered::add), 1).run();
        assertEquals(List.of(bundle), delivered);

        ActivityCallbacks callbacks = new ActivityCallbacks();
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        // Job 2 sets the callbacks' current activity. Job 3 then unregisters the callbacks from
        // the application, so the second activity built afterwards leaves currentActivity
        // unchanged.
        new TaskDispatcher(callbacks, activity, 2).run();
        assertSame(activity, callbacks.currentActivity);
        new TaskDispatcher(activity.getApplication(), callbacks, 3).run();
        Robolectric.buildActivity(Activity.class).setup();
        assertSame(activity, callbacks.currentActivity);

        View view = new View(activity);
        // Job 5 makes every view in the list invisible.
        new TaskDispatcher(new ArrayList<>(List.of(view)), null, 5).run();
        assertEquals(View.INVISIBLE, view.getVisibility());
        List<String> steps = new ArrayList<>();
        // Job 6 runs the effect info's action and job 7 runs the controller's pending operations;
        // the steps list shows each ran once, in call order.
        new TaskDispatcher(new SpecialEffectsInfo(() -> steps.add("effect")), null, 6).run();
        SpecialEffectsController controller = new SpecialEffectsController();
        controller.pending.add(() -> steps.add("operation"));
        new TaskDispatcher(controller, null, 7).run();
        assertEquals(List.of("effect", "operation"), steps);
    }

    @Test
    public void workJobs() throws Exception {
        List<WorkEntry> scheduled = new ArrayList<>();
        WorkEntry entry = new WorkEntry("w1");
        // Job 10 passes the entry to the scheduler, whose callback receives an array of entries.
        new TaskDispatcher(entry, new DelayedScheduler(entries -> scheduled.addAll(List.of(entries))), 10).run();
        assertEquals(List.of(entry), scheduled);

        ConstraintMonitor monitor = new ConstraintMonitor();
        List<Object> states = new ArrayList<>();
        monitor.callback = states::add;
        ConstraintTracker tracker = new ConstraintTracker();
        tracker.currentState = "charging";
        // Job 11 copies the tracker's current state into each monitor and also passes it to the
        // monitor's callback.
        new TaskDispatcher(List.of(monitor), tracker, 11).run();
        assertEquals("charging", monitor.currentValue);
        assertEquals(List.of("charging"), states);

        List<Runnable> handed = new ArrayList<>();
        SequentialExecutor executor = new SequentialExecutor(handed::add);
        Runnable next = () -> { };
        executor.tasks.add(next);
        // Job 12 runs the given task and then hands the executor's next queued task to its
        // delegate. As a result states holds charging at index 0 and task at index 1.
        new TaskDispatcher(executor, (Runnable) () -> states.add("task"), 12).run();
        assertEquals("task", states.get(1));
        assertEquals(List.of(next), handed);

        SettableFuture delegate = new SettableFuture();
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        // Job 13 links the worker's future to the delegate, so setting the delegate later
        // completes the worker's future with the same value.
        new TaskDispatcher(delegate, worker, 13).run();
        delegate.set("done");
        assertEquals("done", worker.future.get());
        ConstraintTrackingWorker cancelled = new ConstraintTrackingWorker();
        // With constraints unmet, the same job completes the worker's future with a RetryResult,
        // and the delegate is never set.
        cancelled.areConstraintsUnmet = true;
        new TaskDispatcher(new SettableFuture(), cancelled, 13).run();
        assertTrue(cancelled.future.get() instanceof RetryResult);

        int[] priority = new int[1];
        // Job 14 runs the task at background thread priority; the one-element array lets the
        // lambda report the priority it saw.
        new TaskDispatcher((Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), null, 14).run();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void messengerJobs() throws Exception {
        // Single-thread pool given to the clients. It is shut down and awaited below, so its
        // queued work finishes before the map is checked.
        ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();
        ServiceBinder failed = new ServiceBinder(new ServiceBinder.Client(pool));
        ServiceRequest lost = new ServiceRequest(1, 0, new Bundle());
        failed.queued.add(lost);
        // Job 15 with a null binder fails the connection: state becomes 4 and each queued request
        // completes exceptionally.
        new TaskDispatcher(failed, null, 15).run();
        assertEquals(4, failed.state);
        assertTrue(lost.isCompletedExceptionally());

        ServiceBinder binder = new ServiceBinder(new ServiceBinder.Client(pool));
        ServiceRequest request = new ServiceRequest(2, 0, new Bundle());
        binder.queued.add(request);
        // With a real binder the same job connects: state becomes 2, and the queued request ends
        // up in pendingRequests under its id 2 once the pool has run.
        new TaskDispatcher(binder, new Messenger(new Handler(Looper.getMainLooper())).getBinder(), 15).run();
        assertEquals(2, binder.state);
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertSame(request, binder.pendingRequests.get(2));

        // Job 16 times the request out: it fails with ServiceTimeout and the binder moves to state
        // 3.
        new TaskDispatcher(binder, request, 16).run();
        ExecutionException error = assertThrows(ExecutionException.class, request::get);
        assertTrue(error.getCause() instanceof ServiceTimeout);
        assertEquals(3, binder.state);
    }

    @Test
    public void recreationStopsWithReasonAndLogsAFailure() throws Exception {
        // The reflective stop method is a static field, so it is saved here and restored in
        // finally to keep other tests unaffected.
        Method saved = RecreationHelper.stopActivityWithReason;
        RecreationHelper.stopActivityWithReason =
                FakeThread.class.getMethod("stop", Object.class, boolean.class, String.class);
        try {
            FakeThread thread = new FakeThread();
            // Job 4 invokes the method on the thread with the token and a fixed reason string.
            new TaskDispatcher(thread, "token", 4).run();
            assertEquals("token", thread.token);
            assertEquals("AppCompat recreation", thread.reason);
            thread.failure = new RuntimeException("Activity gone");
            // This run makes stop throw. There is no assertThrows, so the test passes only if
            // run() handles the failure itself.
            new TaskDispatcher(thread, "token", 4).run();
        } finally {
            RecreationHelper.stopActivityWithReason = saved;
        }
    }

    @Test
    public void lateTimeoutOfAnsweredRequestLeavesBinder() {
        // The binder starts connected (state 2) and the request is already answered, so job 16
        // must leave both the state and the answer unchanged.
        ServiceBinder binder = new ServiceBinder(null);
        binder.state = 2;
        ServiceRequest answered = new ServiceRequest(3, 0, new Bundle());
        answered.complete(Bundle.EMPTY);
        new TaskDispatcher(binder, answered, 16).run();
        assertEquals(2, binder.state);
        assertSame(Bundle.EMPTY, answered.getNow(null));
    }
}
