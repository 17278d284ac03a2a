package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, read from its extras: a notification
 * message carries gcm.notification.title and gcm.notification.body.
 */
public final class RemoteMessage {
    /**
     * The payload is a public Bundle field here; Firebase exposes it through getData() as a string
     * map instead.
     */
    public final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        String title = data.getString("gcm.notification.title");
        String body = data.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
