package app.measurement.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.MainActivityCallback;
import calratro.tienhiep.thatgioitruyenthuyet.AboutActivity;
import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;
import calratro.tienhiep.thatgioitruyenthuyet.SettingActivity;

/**
 * Implements many unrelated callbacks over one field. Each method casts target to the type it
 * expects, so only the methods matching what the constructor stored can be used.
 */
public final class MultiListener implements
        LogListener,
        AnalyticsListener,
        K.t_2,
        i.m_2,
        K2.b_2,
        L2.a_2,
        d3.c_2,
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener
{
    /**
     * May hold a CountDownLatch, SharedPreferences, or any object given to the one-argument
     * constructor, and may be null.
     */
    public Object target;

    @Override
    public final Object a(a3.f_2 key, Object entries, Object extra) {
        for (c3.b_2 value : ((Map<?, c3.b_2>) entries).values()) {
            if (value.d) {
                continue;
            }
            ((O2.l0_2) this.target).w(new c3.b_2(value.a, value.b, value.c, true, value.e));
            throw null;
        }
        return null;
    }

    @Override
    public final void onEventLogged(String origin, Bundle bundle, String name) {
        // Accepts only a null or empty origin. The event is re-logged with origin "auto" and the
        // current wall-clock time.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AppMeasurementImpl) this.target).logEvent("auto", name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void c(M2.p_2 analyticsConnector) {
        // After this call g forwards breadcrumbs; while target is null g does nothing.
        this.target = analyticsConnector;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final K.q0_2 d(View view, K.q0_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        WeakHashMap weakHashMap = K.U_2.a;
        // Insets are kept only when K.C_2.b(appBarLayout) is true; otherwise null is stored.
        K.q0_2 rootWindowInsets = K.C_2.b(appBarLayout) ? insets : null;
        // Redraw and relayout happen only when the stored insets change, not on every dispatch.
        if (!J.b_2.a(appBarLayout.i, rootWindowInsets)) {
            appBarLayout.i = rootWindowInsets;
            // Drawing is enabled only when s is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.s != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are returned unchanged, whatever was stored.
        return insets;
    }

    @Override
    public final boolean e(i.o_2 menu, MenuItem menuItem) {
        boolean handled;
        k2.a_2 listener = ((NavigationView) this.target).j;
        if (listener != null) {
            MainActivityCallback callback = (MainActivityCallback) listener;
            int itemId = menuItem.getItemId();
            MainActivity mainActivity = callback.activity;
            if (itemId == 2131362212) {
                Uri uri = Uri.parse(mainActivity.shareUrl);
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException e) {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.moreAppsUrl)));
                }
            } else if (itemId == 2131362210) {
                mainActivity.intent = new Intent(mainActivity.getApplicationContext(), AboutActivity.class);
                mainActivity.startActivity(mainActivity.intent);
            } else if (itemId == 2131362214) {
                Context applicationContext;
                StringBuilder sb;
                String str;
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("appconfig", 0);
                mainActivity.lastChapterTitle = sharedPreferences.getString("TITLE_LAST_CHAPTER", "");
                // With no saved story, the first entry of stories supplies the title, so stories
                // must not be empty.
                mainActivity.lastStoryTitle = sharedPreferences.getString("TITLE_LAST_STORY", (String) mainActivity.navItems[0].title);
                // The chapter is appended only if one was saved; its default is an empty string.
                if (mainActivity.lastChapterTitle.length() > 0) {
                    applicationContext = mainActivity.getApplicationContext();
                    sb = new StringBuilder();
                    sb.append("Đang đọc: ");
                    sb.append(mainActivity.lastStoryTitle);
                    sb.append(" - ");
                    str = mainActivity.lastChapterTitle;
                } else {
                    applicationContext = mainActivity.getApplicationContext();
                    sb = new StringBuilder();
                    sb.append("Đang đọc: ");
                    str = mainActivity.lastStoryTitle;
                }
                sb.append(str);
                Toast.makeText(applicationContext, sb.toString(), 1).show();
            } else if (itemId == 2131362213) {
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(268435456);
                // The package name goes under both the plain key and the android.provider key,
                // alongside the uid.
                intent.putExtra("app_package", mainActivity.getPackageName());
                intent.putExtra("app_uid", mainActivity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                mainActivity.startActivity(intent);
            } else if (itemId == 2131362216) {
                mainActivity.intent = new Intent(mainActivity.getApplicationContext(), SettingActivity.class);
                mainActivity.startActivity(mainActivity.intent);
            } else if (itemId != 2131362211) {
                if (itemId == 2131362217) {
                    String shareText = mainActivity.shareText + mainActivity.getPackageName();
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    // Targets the first share activity whose lowercased package starts with a
                    // string resource. If none matches, a VIEW intent is built from another
                    // resource plus the share text.
                    Iterator<ResolveInfo> iterator = mainActivity.getPackageManager().queryIntentActivities(shareIntent, 0).iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            ResolveInfo info = iterator.next();
                            if (info.activityInfo.packageName.toLowerCase().startsWith(mainActivity.getString(2131886406))) {
                                shareIntent.setPackage(info.activityInfo.packageName);
                                break;
                            }
                        } else {
                            shareIntent = new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.getString(2131886434) + shareText));
                            break;
                        }
                    }
                    mainActivity.startActivity(shareIntent);
                } else if (itemId == 2131362215) {
                    // Same share text, but the system picks the receiving app.
                    String shareText = mainActivity.shareText + mainActivity.getPackageName();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.putExtra("android.intent.extra.TEXT", shareText);
                    sendIntent.setType("text/plain");
                    mainActivity.startActivity(sendIntent);
                }
            } else {
                mainActivity.drawerLayout.closeDrawers(false);
                return true;
            }
            mainActivity.drawerLayout.closeDrawers();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void k(i.o_2 menu) {
    }

    @Override
    public final void onLog(String str, int code, Throwable th, byte[] data, Map map) {
        ((LogSink) this.target).write(str, code, th, data, map);
    }

    @Override
    public final void g(Bundle bundle, String str) {
        // Sends the event as a breadcrumb prefixed "$A$:" with milliseconds since core.d. A bundle
        // that fails to serialize is logged and dropped.
        M2.p_2 analyticsConnector = (M2.p_2) this.target;
        if (analyticsConnector != null) {
            try {
                String breadcrumb = "$A$:" + bundleToJson(bundle, str);
                M2.r_2 core = analyticsConnector.a;
                long elapsed = System.currentTimeMillis() - core.d;
                M2.o_2 controller = core.g;
                controller.e.s(new M2.m_2(controller, elapsed, breadcrumb));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * For example, name "open" with key "id"=5 gives {"name":"open","parameters":{"id":5}}.
     * org.json drops keys whose value is null.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Success, failure and cancellation each count down the same latch, so a waiter wakes on any
     * outcome.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Only 11 creates a latch, and its count of 1 means a single callback releases it. Any other
     * value leaves target null.
     */
    public MultiListener(int i) {
        if (i != 11) {
            return;
        }
        this.target = new CountDownLatch(1);
    }

    public MultiListener(Object target) {
        this.target = target;
    }

    /**
     * The marker lives in the no-backup directory, so after a restore it is missing while the
     * restored preferences are not. Creating it then clears the stale state once.
     */
    public MultiListener(Context context) {
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object lock = androidx.core.content.ContextCompat.LOCK;
        File noBackupDir = androidx.core.content.ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file already appeared, and then nothing is
                // cleared.
                if (file.createNewFile() && !isPreferencesEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged, and the preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Synchronized on this instance, so checks and clears through this object never interleave.
     */
    public final synchronized boolean isPreferencesEmpty() {
        return ((SharedPreferences) this.target).getAll().isEmpty();
    }

    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * IOException is swallowed, so a failed encode returns whatever was written before it.
     */
    public final String serialize(Object obj) {
        Writer stringWriter = new StringWriter();
        try {
            writeTo(obj, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public final void writeTo(Object obj, Writer writer) throws IOException {
        // target must be an o3.d_2, whose fields a through d configure every encoder.
        o3.e_2 encoder = new o3.e_2(writer, ((o3.d_2) this.target).a, ((o3.d_2) this.target).b, ((o3.d_2) this.target).c, ((o3.d_2) this.target).d);
        encoder.h(obj);
        encoder.j();
        encoder.b.flush();
    }

    /**
     * Holds the controller's monitor, so uncaught exceptions are handled one at a time. A
     * TimeoutException or other failure from M2.C_2.a is logged, not rethrown.
     */
    public final void handleUncaughtException(y0.m_2 settingsProvider, Thread thread, Throwable th) {
        M2.o_2 crashlyticsController = (M2.o_2) this.target;
        synchronized (crashlyticsController) {
            StringBuilder sb = new StringBuilder();
            sb.append("Handling uncaught exception \"");
            sb.append(th);
            sb.append("\" from thread ");
            sb.append(thread.getName());
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", sb.toString(), null);
            }
            // The time is taken before scheduling, so the task receives when the exception was
            // handled, not when it runs.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = crashlyticsController.e.t(new M2.l_2(crashlyticsController, currentTimeMillis, th, thread, settingsProvider));
            try {
                M2.C_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }
}
