package com.google.android.gms.tasks;

/** Stand-in for the tasks SDK's failure listener. */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
