package z3;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's message (obfuscated name kept), read from its extras:
 * a notification message carries gcm.notification.title and gcm.notification.body.
 */
public final class t_2 {
    public final Bundle data;

    public t_2(Bundle data) {
        this.data = data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification f() {
        String title = data.getString("gcm.notification.title");
        String body = data.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static final class Notification {
        public final String a;
        public final String b;

        public Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
