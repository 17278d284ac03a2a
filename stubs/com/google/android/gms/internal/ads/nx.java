package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import base.AlertParams;

/** Stand-in for the support library's alert-dialog builder (obfuscated name kept): builds a framework AlertDialog. */
public final class nx {
    public final Object e_3;
    public final int theme;

    public nx(Context context, int theme) {
        this.theme = theme;
        this.e_3 = new AlertParams(context);
    }

    /** Sets the positive button. */
    public nx i(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) e_3;
        p.positiveButtonText = p.context.getText(textId);
        p.positiveButtonListener = listener;
        return this;
    }

    /** Creates the dialog. */
    public AlertDialog e() {
        AlertParams p = (AlertParams) e_3;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context, theme)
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
