package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the lifecycle library's process lifecycle owner (obfuscated name kept): k is the
 * process's one owner, h its registry. The app is in the foreground while one of its activities
 * is started. The observers are Contexts of the application (MyApplication); the registry hooks
 * that application's activity callbacks when the first observer is added, i.e. after the
 * application's own, so an observer has recorded the started activity before its onStart() runs.
 */
public final class C_2 {
    public static final C_2 k = new C_2();
    public final Registry h = new Registry();

    public static final class Registry implements Application.ActivityLifecycleCallbacks {
        private final List<d_2> observers = new ArrayList<>();
        private Application application;
        private int started;

        public void a(d_2 observer) {
            Application app = (Application) ((Context) observer).getApplicationContext();
            if (app != application) {
                // One application a process; a new one starts afresh.
                application = app;
                observers.clear();
                started = 0;
                app.registerActivityLifecycleCallbacks(this);
            }
            observers.add(observer);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (d_2 observer : new ArrayList<>(observers)) {
                    observer.onStart();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0 && --started == 0) {
                for (d_2 observer : new ArrayList<>(observers)) {
                    observer.b();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
