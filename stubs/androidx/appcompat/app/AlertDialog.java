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
            // Unlike the support library, whose create() returns its own AlertDialog, this stub
            // builds and returns a framework android.app.AlertDialog from params.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(params.context, theme)
                    .setIcon(params.iconId)
                    .setTitle(params.title)
                    .setMessage(params.message)
                    .setCancelable(params.cancelable)
                    .setOnCancelListener(params.onCancelListener);
            if (params.positiveButtonText != null) {
                builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
            }
            if (params.negativeButtonText != null) {
                builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
            }
            return builder.create();
        }
    }
}
