package com.google.firebase.database;

import app.session.actions.QueryParams;

import session.Key;
import session.SessionManager;

/**
 * Stand-in for the Firebase Realtime Database reference to the config tree: the root (path) of the
 * tree that manager reads, queried with no bounds (params).
 */
public final class DatabaseReference {
    public final SessionManager manager = SessionManager.INSTANCE;
    /**
     * Always the root here, where the database's references can point at any path.
     */
    public final Key path = new Key("/");
    public final QueryParams params = QueryParams.EMPTY;
}
