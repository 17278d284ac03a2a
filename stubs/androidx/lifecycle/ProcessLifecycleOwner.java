package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the lifecycle library's ProcessLifecycleOwner: instance is the
 * process's one owner, registry its registry. The app is in the foreground while one of its activities
 * is started. The observers are Contexts of the application (MyApplication); the registry hooks
 * that application's activity callbacks when the first observer is added, i.e. after the
 * application's own, so an observer has recorded the started activity before its onStart() runs.
 */
public final class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    public final Registry registry = new Registry();

    public static final class Registry implements Application.ActivityLifecycleCallbacks {
        private final List<DefaultLifecycleObserver> observers = new ArrayList<>();
        private Application application;
        private int started;

        public void addObserver(DefaultLifecycleObserver observer) {
            // Observers must be Contexts, and one added while the app is started hears no onStart;
            // the library brings any observer up to the current state.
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
                for (DefaultLifecycleObserver observer : new ArrayList<>(observers)) {
                    observer.onStart();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Stops at once when the last activity stops; the library waits 700 ms before sending
            // ON_STOP.
            if (started > 0 && --started == 0) {
                for (DefaultLifecycleObserver observer : new ArrayList<>(observers)) {
                    observer.onStop();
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
