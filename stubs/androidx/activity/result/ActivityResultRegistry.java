package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * Stand-in for the support library's activity result registry: each registered launcher gets its
 * own request code, and a result for that code goes to the launcher's callback.
 */
public final class ActivityResultRegistry {
    /** Codes start above 0xFFFF so they never meet the codes an activity picks itself. */
    public int nextRequestCode = 0x10000;
    public final SparseArray<ActivityResultLauncher> launchers = new SparseArray<>();

    public ActivityResultLauncher register(String key, Activity activity, StartActivityForResult contract, ActivityResultCallback callback) {
        // The key is ignored here: every call takes a new code, whereas the library reuses the
        // code of an already registered key.
        ActivityResultLauncher launcher = new ActivityResultLauncher(key, activity, contract, callback, nextRequestCode++);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        return true;
    }
}
