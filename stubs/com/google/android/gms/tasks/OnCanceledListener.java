package com.google.android.gms.tasks;

/** Stand-in for the tasks SDK's cancellation listener. */
public interface OnCanceledListener {
    void onCanceled();
}
