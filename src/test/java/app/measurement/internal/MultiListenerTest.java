/*
 * MultiListener takes one constructor argument, and its behaviour follows that argument: a
 * measurement impl, an int, an app bar, a log sink, a context, an encoder builder or a crash
 * controller. Each test builds it for one role and checks the visible outcome.
 */
package app.measurement.internal;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowInsets;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import measurement.DeferredTask;
import measurement.MeasurementApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiListenerTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void loggedEventIsLoggedAgainAsAuto() throws Exception {
        MeasurementApp app = new MeasurementApp(context);
        app.deferredTask = new DeferredTask(app);
        app.deferredTask.register();
        MultiListener listener = new MultiListener(app.measurementImpl);
        // A null origin is logged again with origin auto on the worker, and Worker.run with an
        // empty step waits for that queued work; a non-null origin throws IllegalStateException.
        listener.onEventLogged(null, new Bundle(), "open");
        Worker.run(app, () -> { });
        assertEquals("auto", app.deferredTask.events.get(0).origin);
        assertEquals("open", app.deferredTask.events.get(0).name);
        assertThrows(IllegalStateException.class, () -> listener.onEventLogged("app", new Bundle(), "open"));
    }

    @Test
    public void breadcrumbGoesToTheCrashLogAsJsonOnceRegistered() throws Exception {
        CrashlyticsController controller = new CrashlyticsController();
        MultiListener listener = new MultiListener(0);
        Bundle params = new Bundle();
        params.putInt("id", 5);
        // Events before a handler is registered are dropped, so only open reaches the log, as a
        // JSON breadcrumb after the $A$ marker.
        listener.onEvent(params, "ignored");
        listener.registerBreadcrumbHandler(new BreadcrumbHandler(new CrashlyticsCore(controller)));
        listener.onEvent(params, "open");
        // Waiting on a no-op submitted after the breadcrumb means the earlier log write has run,
        // provided the worker runs tasks in order.
        Utils.awaitEvenIfOnMainThread(controller.backgroundWorker.submit(() -> null));
        assertEquals(1, controller.log.size());
        assertTrue(controller.log.get(0).endsWith(" $A$:{\"name\":\"open\",\"parameters\":{\"id\":5}}"));
    }

    @Test
    public void appBarKeepsInsetsOnlyWhenFittingSystemWindows() {
        AppBarLayout bar = new AppBarLayout(context, null);
        bar.statusBarForeground = new ColorDrawable();
        bar.setFitsSystemWindows(true);
        WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        MultiListener listener = new MultiListener(bar);
        // The insets come back unchanged either way; fitting system windows stores them and turns
        // drawing on, while not fitting clears them and turns drawing off.
        assertSame(insets, listener.onApplyWindowInsets(bar, insets));
        assertSame(insets, bar.lastInsets);
        assertFalse(bar.willNotDraw());
        bar.setFitsSystemWindows(false);
        assertSame(insets, listener.onApplyWindowInsets(bar, insets));
        assertNull(bar.lastInsets);
        assertTrue(bar.willNotDraw());
    }

    @Test
    public void logsGoToTheSinkAndEveryOutcomeReleasesTheLatch() {
        AtomicReference<String> written = new AtomicReference<>();
        // The sink receives message and code, so sent and 200 join to sent200.
        new MultiListener((LogSink) (message, code, error, data, headers) -> written.set(message + code)).onLog("sent", 200, null, null, null);
        assertEquals("sent200", written.get());
        // Built with 11, the target is a CountDownLatch; success, failure and cancel each bring it
        // to 0 alone.
        MultiListener[] listeners = {new MultiListener(11), new MultiListener(11), new MultiListener(11)};
        listeners[0].onSuccess("ok");
        listeners[1].onFailure(new Exception());
        listeners[2].onCanceled();
        for (MultiListener listener : listeners) {
            assertEquals(0, ((CountDownLatch) listener.target).getCount());
        }
    }

    @Test
    public void restoredPreferencesAreClearedOnce() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("token", "restored").commit();
        // Constructing with a context clears the restored preferences; only the first construction
        // does so, as the fresh token survives the second.
        new MultiListener(context);
        assertTrue(prefs.getAll().isEmpty());
        prefs.edit().putString("token", "fresh").commit();
        new MultiListener(context);
        assertEquals("fresh", prefs.getString("token", null));
    }

    @Test
    public void serializesThroughTheEncoders() {
        // Point maps to an object holding only x and Locale to its language tag; the expected
        // output shows the null map entry omitted, leaving an empty object.
        Map<Class<?>, Function<Object, Object>> objects = Map.of(Point.class, point -> Map.of("x", ((Point) point).x));
        Map<Class<?>, Function<Object, Object>> values = Map.of(Locale.class, locale -> ((Locale) locale).toLanguageTag());
        MultiListener listener = new MultiListener(new JsonDataEncoderBuilder(objects, values, Object::toString, true));
        assertEquals("[{\"x\":3},\"en-US\",{}]", listener.serialize(List.of(new Point(3, 4), Locale.US, Collections.singletonMap("n", null))));
    }

    @Test
    public void uncaughtExceptionReachesTheControllerAndATimeoutIsLogged() throws Exception {
        CrashlyticsController controller = new CrashlyticsController();
        MultiListener listener = new MultiListener(controller);
        listener.handleUncaughtException(new SettingsProvider(), Thread.currentThread(), new RuntimeException("boom"));
        assertTrue(controller.log.get(0).endsWith("crash in " + Thread.currentThread().getName() + ": java.lang.RuntimeException: boom"));
        // A task waiting on busy keeps the worker occupied, so handling the second crash gives up
        // after its settings wait and logs the timeout; busy is released only after handling
        // returns.
        CountDownLatch busy = new CountDownLatch(1);
        controller.backgroundWorker.submit(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        listener.handleUncaughtException(new SettingsProvider(), Thread.currentThread(), new RuntimeException("late"));
        busy.countDown();
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.msg.equals("Cannot send reports. Timed out while fetching settings.")));
    }
}
