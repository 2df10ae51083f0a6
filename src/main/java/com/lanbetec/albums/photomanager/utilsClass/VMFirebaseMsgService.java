/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification that opens HomeActivity. onMessageReceived pulls out the title, body, image URL and
 * one data key/value pair. It passes them to showNotification, which builds the launch intent,
 * registers the channel and posts the notification.
 */
package com.lanbetec.albums.photomanager.utilsClass;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class VMFirebaseMsgService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationChannel channel = new NotificationChannel("HEADS_UP_NOTIFICATION", "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);
        // A message without a notification payload, such as a data-only message, leads to no
        // notification here.
        if (remoteMessage.getNotification() != null) {
            String key = null, value = null;
            Uri imageUri = null;
            // Only the last data entry is kept
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
            }
            // The image URL goes through String.valueOf, so when it is absent the iconUrl argument
            // is the four-letter string "null", not a null reference.
            showNotification(remoteMessage.getNotification().getTitle(), String.valueOf(remoteMessage.getNotification().getImageUrl() != null ? Uri.parse(String.valueOf(remoteMessage.getNotification().getImageUrl())) : imageUri), remoteMessage.getNotification().getBody(), key, value);
        }
    }

    public void showNotification(String title, String iconUrl, String message, String key, String value) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // Both extras are added only when the loop above saw at least one data entry; otherwise
        // the intent carries no extras.
        if (key != null && value != null) {
            intent.putExtra("key", key);
            intent.putExtra("value", value);
        }

        // CLEAR_TOP removes activities stacked above an existing HomeActivity in the task, so a
        // tap returns to that instance's position.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; UPDATE_CURRENT
        // makes a PendingIntent with the same request code 0 take the newest extras.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, flag);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel")
                .setContentTitle(title).setContentText(message).setSmallIcon(R.drawable.app_logo_icon).setAutoCancel(true).setOnlyAlertOnce(true).setContentIntent(pendingIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id must match the builder's "notification_channel"; creating a channel that
        // already exists does not reset the user's settings for it.
        NotificationChannel channel = new NotificationChannel("notification_channel", "web_app", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        // Notification id 0 is the same for every message, so each new notification replaces the
        // one before it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
