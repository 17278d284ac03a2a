package y;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder (obfuscated name kept): s the
 * notification being built, e the title, f the text, g the tap intent.
 */
public final class v_2 {
    public final Context context;
    public final String channelId;
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;

    public v_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    /** The text as given, or null. */
    public static CharSequence b(CharSequence text) {
        return text;
    }

    public void c(boolean autoCancel) {
        if (autoCancel) {
            s.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            s.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    /** Builds the notification. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setWhen(s.when)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Notification notification = builder.build();
        notification.sound = s.sound;
        notification.audioStreamType = s.audioStreamType;
        notification.audioAttributes = s.audioAttributes;
        return notification;
    }
}
