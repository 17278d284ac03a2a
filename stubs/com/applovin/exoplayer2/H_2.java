package com.applovin.exoplayer2;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Stand-in for a library helper (obfuscated name kept) that makes the push notification channel. */
public final class H_2 {
    public static NotificationChannel g(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
