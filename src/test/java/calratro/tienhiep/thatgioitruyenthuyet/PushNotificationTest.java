/*
 * Checks how MyFirebaseMessagingService turns an incoming push intent into a status-bar
 * notification. Each message goes through receive, and the assertions read back what the shadow
 * NotificationManager recorded. A message made only of plain data extras posts nothing. One that
 * carries gcm.notification title and body extras posts a single notification and registers its
 * channel.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.RingtoneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message, started as the messaging host starts the service. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Builds and creates a new service for every message, then delivers the intent through
     * onStartCommand with flags 0 and start id 1.
     */
    private void receive(Intent message) {
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void aNotificationMessageIsPostedAndADataMessageIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Only "from" and a custom key, with no gcm.notification extras, so the manager must still
        // hold zero notifications.
        receive(new Intent().putExtra("from", "sender").putExtra("key", "value"));
        assertEquals(0, shadowOf(manager).size());

        receive(new Intent().putExtra("gcm.notification.title", "New chapter").putExtra("gcm.notification.body", "Chapter 5 is out"));
        // Index 0 is this message's notification, because the data message before it posted none.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("New chapter", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Chapter 5 is out", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.bx_notification_vector, posted.getSmallIcon().getResId());
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), posted.sound);
        // The content intent is a PendingIntent; the intent saved in it must target MainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP set.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The channel id comes from a string resource, so the service must have created that exact
        // channel when it posted.
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.pushNotification_channel_id)));
    }
}
