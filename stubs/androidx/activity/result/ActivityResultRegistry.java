package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import contract.NamedItem;

/**
 * Stand-in for the support library's activity result registry: each registered launcher gets its
 * own request code, and a result for that code goes to the launcher's callback.
 */
public final class ActivityResultRegistry {
    /** Codes start above 0xFFFF so they never meet the codes an activity picks itself. */
    public int nextRequestCode = 0x10000;
    public final SparseArray<d_2> launchers = new SparseArray<>();

    public d_2 register(String key, Activity activity, NamedItem contract, ActivityResultCallback callback) {
        d_2 launcher = new d_2(key, activity, contract, callback, nextRequestCode++);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        d_2 launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        return true;
    }
}
