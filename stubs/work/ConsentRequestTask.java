package work;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.ump.FormError;
import consent.ConsentInfo;
import consent.FormLoadTask;
import consent.MainThreadUtil;
import debug.DebugSettings;
import listeners.ResultListener;
import params.RequestParams;
import tasks.TaskRunner;

/**
 * Stand-in for the consent SDK's consent-info update: consent is required in the EEA (the debug
 * geography on a test device, else the activity's locale), obtained stays obtained there. It
 * stores the status, loads a form where consent is required and calls back on the main thread.
 */
public final class ConsentRequestTask implements Runnable {
    private static final String EEA = " AT BE BG CY CZ DE DK EE ES FI FR GR HR HU IE IS IT LI LT LU LV MT NL NO PL PT RO SE SI SK ";
    private final TaskRunner runner;
    private final Activity activity;
    private final RequestParams params;
    private final Runnable onSuccess;
    private final ResultListener onFailure;

    public ConsentRequestTask(TaskRunner runner, Activity activity, RequestParams params, Runnable onSuccess, ResultListener onFailure) {
        this.runner = runner;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentInfo info = runner.info;
        DebugSettings debug = params.debugSettings;
        int geography = debug != null && debug.testDevice ? debug.debugGeography : 0;
        String country = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
        // EEA membership is decided here, from a fixed country list and the locale or the debug
        // geography, unlike the consent SDK, whose consent info update asks its server.
        boolean eea = geography == 0 ? EEA.contains(" " + country + " ") : geography == 1;
        SharedPreferences prefs = info.storage.preferences;
        int status = !eea ? 1 : prefs.getInt("consent_status", 0) == 3 ? 3 : 2;
        if (!prefs.edit().putInt("consent_status", status).commit()) {
            MainThreadUtil.handler.post(() -> onFailure.onResult(new FormError("Could not store the consent status.")));
            return;
        }
        if (eea) {
            info.formStore.executor.execute(new FormLoadTask(info.formStore));
        }
        MainThreadUtil.handler.post(onSuccess);
    }
}
