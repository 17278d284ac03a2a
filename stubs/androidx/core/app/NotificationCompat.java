package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Stand-in for the support library's NotificationCompat. */
public final class NotificationCompat {
    /**
     * The notification builder: notification the notification being built, contentTitle the
     * title, contentText the text, contentIntent the tap intent.
     */
    public static final class Builder {
        public final Context context;
        public final String channelId;
        public final Notification notification = new Notification();
        public CharSequence contentTitle;
        public CharSequence contentText;
        public PendingIntent contentIntent;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        /** The text as given, or null. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            // Returns the text whole; the library cuts text longer than 5120 characters.
            return text;
        }

        /**
         * Returns nothing, where the library's setAutoCancel returns the builder for chaining.
         */
        public void setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
        }

        /** Builds the notification. */
        public Notification build() {
            // Copies only these fields into the platform builder, far fewer than the library
            // carries over.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(notification.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setWhen(notification.when)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            Notification built = builder.build();
            built.sound = notification.sound;
            built.audioStreamType = notification.audioStreamType;
            built.audioAttributes = notification.audioAttributes;
            return built;
        }
    }
}
