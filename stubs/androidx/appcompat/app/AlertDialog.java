package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

import base.AlertParams;

/** Stand-in for the support library's AlertDialog: its Builder builds a framework AlertDialog. */
public final class AlertDialog {
    public static final class Builder {
        public final AlertParams params;
        public final int theme;

        public Builder(Context context, int theme) {
            this.theme = theme;
            this.params = new AlertParams(context);
        }

        /** Sets the positive button. */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.positiveButtonText = params.context.getText(textId);
            params.positiveButtonListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public android.app.AlertDialog create() {
            AlertParams p = params;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(p.context, theme)
                    .setIcon(p.iconId)
                    .setTitle(p.title)
                    .setMessage(p.message)
                    .setCancelable(p.cancelable)
                    .setOnCancelListener(p.onCancelListener);
            if (p.positiveButtonText != null) {
                builder.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
            }
            if (p.negativeButtonText != null) {
                builder.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
            }
            return builder.create();
        }
    }
}
