/*
 * Turns each incoming push message that carries a notification payload into a system notification
 * whose tap reopens MainActivity. The title and body come from the payload and the default
 * notification sound is attached. On Android O and later, the channel named by a string resource
 * is created before posting.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

/**
 * This class receives push notifications from the Firebase Cloud Messaging service
 */
public class MyFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage pushNotificationMsgObj) {
		// Only messages for which getNotification() is non-null produce a notification; all others are ignored.
		if (pushNotificationMsgObj.getNotification() != null) {
			String title = pushNotificationMsgObj.getNotification().title;
			String body = pushNotificationMsgObj.getNotification().body;
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP means that if MainActivity is already in the task, the activities above it
			// are removed instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 and FLAG_IMMUTABLE give a fixed intent that the receiving system
			// cannot alter; Android 12 and later require the mutability flag.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			String channelId = getString(R.string.pushNotification_channel_id);
			Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
			notificationBuilder.notification.icon = R.drawable.bx_notification_vector;
			// The title and body are passed through the builder's length limiter, so very long
			// payload text is truncated.
			notificationBuilder.contentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
			notificationBuilder.contentText = NotificationCompat.Builder.limitCharSequenceLength(body);
			notificationBuilder.setAutoCancel(true);
			Notification notification = notificationBuilder.notification;
			notification.sound = defaultSoundUri;
			notification.audioStreamType = Notification.STREAM_DEFAULT;
			notification.audioAttributes = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build();
			notificationBuilder.contentIntent = pendingIntent;
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Version
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating a channel whose id already exists does not fail, so this runs on every
				// message; the id also serves as the user-visible channel name.
				notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
			}
			// The fixed notification id 0 makes each new push replace the previous notification
			// instead of adding another.
			notificationManager.notify(0, notificationBuilder.build());
		}
	}
}
