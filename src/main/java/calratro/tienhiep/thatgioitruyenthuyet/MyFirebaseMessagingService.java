package calratro.tienhiep.thatgioitruyenthuyet;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.applovin.exoplayer2.H_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import y.v_2;

import z3.t_2;

/**
 * This class receives push notifications from the Firebase Cloud Messaging service
 */
public class MyFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

	@Override
	public void c(t_2 pushNotificationMsgObj) {
		// Only messages for which f() is non-null produce a notification; all others are ignored.
		if (pushNotificationMsgObj.f() != null) {
			String title = pushNotificationMsgObj.f().a;
			String body = pushNotificationMsgObj.f().b;
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP reuses an existing MainActivity in the task and closes the activities
			// above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_IMMUTABLE is required for PendingIntents from Android 12 (API 31) on.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			String channelId = getString(R.string.pushNotification_channel_id);
			Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			v_2 notificationBuilder = new v_2(this, channelId);
			notificationBuilder.s.icon = R.drawable.bx_notification_vector;
			notificationBuilder.e = v_2.b(title);
			notificationBuilder.f = v_2.b(body);
			notificationBuilder.c(true);
			Notification notification = notificationBuilder.s;
			notification.sound = defaultSoundUri;
			notification.audioStreamType = -1;
			notification.audioAttributes = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build();
			notificationBuilder.g = pendingIntent;
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Version
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Channels exist only from API 26. Creating a channel whose id already exists does
				// not change its user-set importance.
				notificationManager.createNotificationChannel(H_2.g(channelId));
			}
			// The fixed id 0 means each new message replaces the previous notification.
			notificationManager.notify(0, notificationBuilder.a());
		}
	}
}
