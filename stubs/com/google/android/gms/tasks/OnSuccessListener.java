package com.google.android.gms.tasks;

/** Stand-in for the tasks SDK's success listener. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
