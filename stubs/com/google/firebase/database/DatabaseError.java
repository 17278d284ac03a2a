package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database error: why the tree could not be read.
 */
public final class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
