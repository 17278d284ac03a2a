package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import contract.NamedItem;

/** Stand-in for the support library's activity result launcher (obfuscated name kept). */
public final class d_2 {
    public final Activity activity;
    public final NamedItem contract;
    public final ActivityResultCallback callback;
    public final int requestCode;

    public d_2(String key, Activity activity, NamedItem contract, ActivityResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /** Launches: starts the activity for a result under this launcher's request code. */
    public void n0(Intent input) {
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
