package com.google.android.gms.appset;

/** Stand-in for the app set ID SDK's answer: the ID and its scope. */
public final class AppSetIdInfo {
    public final String id;
    public final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
