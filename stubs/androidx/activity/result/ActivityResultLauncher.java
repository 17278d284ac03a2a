package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/** Stand-in for the support library's ActivityResultLauncher. */
public final class ActivityResultLauncher {
    public final Activity activity;
    public final StartActivityForResult contract;
    public final ActivityResultCallback callback;
    public final int requestCode;

    /**
     * The key argument is ignored. The library's launcher is an abstract class obtained only from
     * a registry's register().
     */
    public ActivityResultLauncher(String key, Activity activity, StartActivityForResult contract, ActivityResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** Launches: starts the activity for a result under this launcher's request code. */
    public void launch(Intent input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
