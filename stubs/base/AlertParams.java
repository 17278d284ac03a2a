package base;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's alert-dialog parameters, filled by AlertDialog.Builder. */
public final class AlertParams {
    public final Context context;
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener onCancelListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
