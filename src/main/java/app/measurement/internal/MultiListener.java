/*
 * Gathers many unrelated callbacks in one class whose only state is the target field. Each
 * callback casts target to the type it needs: an entry store, measurement impl, breadcrumb
 * handler, app bar, navigation view, log sink, latch, preferences, JSON encoder builder or crash
 * controller. So an instance works only for the callbacks that match what its constructor or
 * registerBreadcrumbHandler put into target. The int constructor creates a latch for the three
 * task-completion listeners. The Context constructor loads the app-id preferences and clears them
 * after a backup restore. The Object constructor takes any target as given.
 */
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
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.CrashRecordTask;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.LogWriteTask;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.MainActivityCallback;
import calratro.tienhiep.thatgioitruyenthuyet.AboutActivity;
import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;
import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.SettingActivity;
import entrystore.Entry;
import entrystore.EntrySetCallback;
import entrystore.EntrySetKey;
import entrystore.EntryStore;

public final class MultiListener implements
        LogListener,
        AnalyticsListener,
        OnApplyWindowInsetsListener,
        MenuBuilder.Callback,
        BreadcrumbSource,
        AnalyticsEventReceiver,
        EntrySetCallback,
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener
{
    /**
     * The runtime type decides which methods may be called; a mismatched cast throws
     * ClassCastException. onEvent is the only method here that checks for null.
     */
    public Object target;

    @Override
    public final Object handleEntries(EntrySetKey key, Object entries, Object extra) {
        // entries must be a Map whose values are Entry. Entries already done are skipped. Any
        // other entry is written back as a copy with the same a, b, c and e values and true as its
        // fourth argument.
        for (Entry value : ((Map<?, Entry>) entries).values()) {
            if (value.done) {
                continue;
            }
            ((EntryStore) this.target).write(new Entry(value.a, value.b, value.c, true, value.e));
            throw null;
        }
        return null;
    }

    @Override
    public final void onEventLogged(String origin, Bundle bundle, String name) {
        // Only an empty or null origin is accepted. The event is re-logged with origin "auto" and
        // the current wall-clock time.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AppMeasurementImpl) this.target).logEvent("auto", name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // After this call onEvent forwards breadcrumbs; while target is null onEvent does nothing.
        this.target = breadcrumbHandler;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is on for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // Insets are kept only when the app bar fits system windows; otherwise null is stored.
        WindowInsetsCompat rootWindowInsets = ViewCompat.getFitsSystemWindows(appBarLayout) ? insets : null;
        // Comparing first means repeated equal insets cause no relayout or redraw change.
        if (!ObjectsCompat.equals(appBarLayout.lastInsets, rootWindowInsets)) {
            appBarLayout.lastInsets = rootWindowInsets;
            // Drawing is enabled only when the status-bar foreground is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are returned whole, so child views still receive them.
        return insets;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        boolean handled;
        NavigationView.OnNavigationItemSelectedListener listener = ((NavigationView) this.target).listener;
        // With no listener set, false is returned and the menu handles the item itself.
        if (listener != null) {
            MainActivityCallback callback = (MainActivityCallback) listener;
            int itemId = menuItem.getItemId();
            MainActivity mainActivity = callback.activity;
            // Opens shareUrl; if no activity can view it, the moreAppsUrl link is opened instead.
            if (itemId == R.id.navigation_item_1) {
                Uri uri = Uri.parse(mainActivity.shareUrl);
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException e) {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.moreAppsUrl)));
                }
            } else if (itemId == R.id.navigation_item_about) {
                mainActivity.intent = new Intent(mainActivity.getApplicationContext(), AboutActivity.class);
                mainActivity.startActivity(mainActivity.intent);
            } else if (itemId == R.id.navigation_item_reading) {
                Context applicationContext;
                StringBuilder sb;
                String str;
                // The story title defaults to the first navigation item's title, and the chapter
                // defaults to empty.
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("appconfig", 0);
                mainActivity.lastChapterTitle = sharedPreferences.getString("TITLE_LAST_CHAPTER", "");
                mainActivity.lastStoryTitle = sharedPreferences.getString("TITLE_LAST_STORY", (String) mainActivity.navItems[0].title);
                // For story "S" and chapter "C", the toast reads the prefix, then "S - C". With no
                // stored chapter it reads only the prefix and "S".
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
                Toast.makeText(applicationContext, sb.toString(), Toast.LENGTH_LONG).show();
            } else if (itemId == R.id.navigation_item_7) {
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intent intent = new Intent();
                // The older "app_package"/"app_uid" extras and the platform's APP_PACKAGE extra
                // are both set, so notification settings open for this app across platform
                // versions.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("app_package", mainActivity.getPackageName());
                intent.putExtra("app_uid", mainActivity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                mainActivity.startActivity(intent);
            } else if (itemId == R.id.navigation_item_settings) {
                mainActivity.intent = new Intent(mainActivity.getApplicationContext(), SettingActivity.class);
                mainActivity.startActivity(mainActivity.intent);
            } else if (itemId != R.id.navigation_item_close) {
                if (itemId == R.id.navigation_item_share_app) {
                    String shareText = mainActivity.shareText + mainActivity.getPackageName();
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    // Looks for the first installed handler whose lowercased package starts with
                    // the share_target_package string and targets it.
                    Iterator<ResolveInfo> iterator = mainActivity.getPackageManager().queryIntentActivities(shareIntent, 0).iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            ResolveInfo info = iterator.next();
                            if (info.activityInfo.packageName.toLowerCase().startsWith(mainActivity.getString(R.string.share_target_package))) {
                                shareIntent.setPackage(info.activityInfo.packageName);
                                break;
                            }
                        } else {
                            // If no handler matches, the send intent is replaced by a VIEW of
                            // share_web_link with the share text appended.
                            shareIntent = new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.getString(R.string.share_web_link) + shareText));
                            break;
                        }
                    }
                    mainActivity.startActivity(shareIntent);
                } else if (itemId == R.id.navigation_item_share) {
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
            // Reached by every item except close, including ids that match no branch, and each of
            // them reports handled.
            mainActivity.drawerLayout.closeDrawers();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final void onLog(String str, int code, Throwable th, byte[] data, Map map) {
        ((LogSink) this.target).write(str, code, th, data, map);
    }

    @Override
    public final void onEvent(Bundle bundle, String str) {
        // Sends the event as a breadcrumb prefixed "$A$:" with milliseconds since core.startTime. A bundle
        // that fails to serialize is logged and dropped.
        BreadcrumbHandler breadcrumbHandler = (BreadcrumbHandler) this.target;
        if (breadcrumbHandler != null) {
            try {
                String breadcrumb = "$A$:" + bundleToJson(bundle, str);
                CrashlyticsCore core = breadcrumbHandler.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashlyticsController controller = core.controller;
                // The breadcrumb is written on the controller's background worker, not on the
                // calling thread.
                controller.backgroundWorker.submit(new LogWriteTask(controller, elapsed, breadcrumb));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * For a bundle {a=1} and name "e", the result is an object with name "e" and parameters
     * {"a":1}. A value JSONObject refuses, such as a NaN double, raises JSONException, which
     * onEvent catches.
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
     * All three task outcomes count down the same latch, so a waiter wakes on success, failure or
     * cancellation alike.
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
     * Only 11 creates a one-count latch; any other value leaves target null.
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

    public MultiListener(Context context) {
        // From here on, target holds the app-id preferences that isPreferencesEmpty and
        // clearPreferences read.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object lock = ContextCompat.LOCK;
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // The marker lives in the no-backup directory, so it is missing after a restore. A new
        // marker plus non-empty preferences is treated as restored state and cleared.
        if (!file.exists()) {
            try {
                // If createNewFile returns false, nothing is cleared. An IOException is only
                // logged at debug level.
                if (file.createNewFile() && !isPreferencesEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Synchronized on this instance, so the emptiness check and the clear never run at the same
     * time on the same object.
     */
    public final synchronized boolean isPreferencesEmpty() {
        return ((SharedPreferences) this.target).getAll().isEmpty();
    }

    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    public final String serialize(Object obj) {
        Writer stringWriter = new StringWriter();
        // An IOException is swallowed, so the result is whatever text reached the writer before
        // the failure.
        try {
            writeTo(obj, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public final void writeTo(Object obj, Writer writer) throws IOException {
        // target must be a JsonDataEncoderBuilder, whose four fields configure every encoder.
        JsonValueObjectEncoderContext encoder = new JsonValueObjectEncoderContext(writer, ((JsonDataEncoderBuilder) this.target).objectEncoders, ((JsonDataEncoderBuilder) this.target).valueEncoders, ((JsonDataEncoderBuilder) this.target).fallbackEncoder, ((JsonDataEncoderBuilder) this.target).ignoreNullValues);
        // The object is encoded, the encoder is closed, and then the underlying JSON writer is
        // flushed so all output reaches writer.
        encoder.add(obj);
        encoder.close();
        encoder.jsonWriter.flush();
    }

    /**
     * Holds the controller's monitor, so uncaught exceptions are handled one at a time. A
     * TimeoutException or other failure from Utils.awaitEvenIfOnMainThread is logged, not rethrown.
     */
    public final void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th) {
        CrashlyticsController crashlyticsController = (CrashlyticsController) this.target;
        synchronized (crashlyticsController) {
            StringBuilder sb = new StringBuilder();
            sb.append("Handling uncaught exception \"");
            sb.append(th);
            sb.append("\" from thread ");
            sb.append(thread.getName());
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", sb.toString(), null);
            }
            // The timestamp is taken when handling starts, before the record task is queued.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = crashlyticsController.backgroundWorker.submit(new CrashRecordTask(crashlyticsController, currentTimeMillis, th, thread, settingsProvider));
            try {
                // Blocks until the crash record task finishes, even on the main thread, so the
                // report is written before the thread dies.
                Utils.awaitEvenIfOnMainThread(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }
}
