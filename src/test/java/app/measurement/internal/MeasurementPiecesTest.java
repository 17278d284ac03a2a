/*
 * Exercises three measurement pieces against a real MeasurementApp under Robolectric: CachedFlag
 * resolution on and off the main thread, EventTask handing an event to the registered
 * DeferredTask, and TimeoutTask's two kinds. Steps run through Worker so their effects are
 * finished before the assertions.
 */
package app.measurement.internal;

import static org.junit.Assert.*;

import android.os.Bundle;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import measurement.DeferredTask;
import measurement.MeasurementApp;
import measurement.ScreenTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementPiecesTest {
    private final MeasurementApp app = new MeasurementApp(RuntimeEnvironment.getApplication());

    /**
     * supplyAsync runs resolve on a common-pool thread, giving the off-main-thread path; get waits
     * for the result.
     */
    private static Object offMain(CachedFlag flag) throws Exception {
        return CompletableFuture.supplyAsync(() -> flag.resolve(null)).get();
    }

    @Test
    public void flagResolvesOverrideThenDefaultThenCacheOnMainThenLiveValue() throws Exception {
        AtomicReference<Object> live = new AtomicReference<>("live");
        CachedFlag flag = new CachedFlag("test_flag", "default", null, live::get);
        CachedFlag failing = new CachedFlag("failing_flag", "fallback", null, () -> {
            throw new IllegalStateException();
        });
        FlagRegistry.flags.add(flag);
        FlagRegistry.flags.add(failing);
        try {
            // Without a context, an explicit override wins and an off-main read falls back to the
            // default.
            FlagContext.context = null;
            assertEquals("override", flag.resolve("override"));
            assertEquals("default", offMain(flag));
            // With a context, the main thread still sees the default until an off-main read has
            // fetched and cached the live value; after that the main thread returns the cached
            // value even when the supplier changes.
            FlagContext.context = RuntimeEnvironment.getApplication();
            assertEquals("default", flag.resolve(null));
            assertEquals("live", offMain(flag));
            live.set("changed");
            assertEquals("live", flag.resolve(null));
            // A throwing supplier yields the fallback and leaves nothing cached.
            assertEquals("fallback", offMain(failing));
            assertNull(failing.cachedValue);
        } finally {
            // The registry and context are static, so they are restored for the other tests.
            FlagRegistry.flags.remove(flag);
            FlagRegistry.flags.remove(failing);
            FlagContext.context = null;
        }
    }

    @Test
    public void eventTaskHandsItsEventOver() throws Exception {
        app.deferredTask = new DeferredTask(app);
        app.deferredTask.register();
        Bundle params = new Bundle();
        Worker.run(app, new EventTask(app.measurementImpl, "origin", "open", 42L, params, false, true, false));
        EventParcel event = app.deferredTask.events.get(0);
        assertEquals("origin", event.origin);
        assertEquals(42L, event.timestamp);
    }

    @Test
    public void timeoutIsStoredOrDataIsResetWithANewInstanceId() throws Exception {
        new TimeoutTask(app.measurementImpl, 5000, 0).run();
        assertEquals(5000, app.preferences.sessionTimeout.get());

        app.deferredTask = new DeferredTask(app);
        app.deferredTask.register();
        app.deferredTask.events.add(new EventParcel("open", new Bundle(), "app", 1));
        app.screenTracker = new ScreenTracker(app);
        app.screenTracker.register();
        app.preferences.appInstanceId.set("old");
        // Kind 1 resets: queued events are dropped, the first-open time becomes the given 7 and a
        // fresh instance id replaces old; kind 0 above only stores 5000 as the session timeout.
        Worker.run(app, new TimeoutTask(app.measurementImpl, 7, 1));
        assertEquals(0, app.deferredTask.events.size());
        assertEquals(7, app.preferences.firstOpenTime.get());
        assertNotNull(app.preferences.appInstanceId.get());
        assertNotEquals("old", app.preferences.appInstanceId.get());
    }
}
