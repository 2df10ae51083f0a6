/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a high-importance system notification that opens HomeActivity. At most one
 * key/value pair from the message's data map is passed on as intent extras. Every notification is
 * posted with id 0 and the same PendingIntent request code, so a new message replaces the previous
 * notification and its extras.
 */
package com.lanbetec.albums.photomanager.ads.firebase;

import com.lanbetec.albums.photomanager.R;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class GalleryFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationChannel notificationChannel = new NotificationChannel("HEADS_UP_NOTIFICATION", "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH);

        // Messages that carry only data, with no notification part, produce nothing.
        if (remoteMessage.getNotification() != null) {
            String key = null;
            String value = null;
            // Each pass overwrites key and value, so only the last entry the iteration visits is
            // kept; with an empty data map both stay null.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
            }

            showNotification(remoteMessage.getNotification().getTitle(),
                    String.valueOf(remoteMessage.getNotification().getImageUrl()),
                    remoteMessage.getNotification().getBody(),
                    key, value);
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
    }

    public void showNotification(String title, String icon, String body, String key, String value) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // Extras are added only when both strings are non-null, for example not for a message
        // whose data map is empty.
        if (key != null && value != null) {
            intent.putExtra("key", key);
            intent.putExtra("value", value);
        }
        // If HomeActivity is already in the task, the activities above it are cleared instead of a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one
        // PendingIntent, and its extras are replaced by the latest message's. FLAG_IMMUTABLE keeps
        // the receiver from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel");
        builder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel must exist before notify on Android 8 and above, or the notification is not
        // shown. Creating a channel id that already exists does not reset the user's settings for
        // it.
        notificationManager.createNotificationChannel(new NotificationChannel("notification_channel", "web_app", NotificationManager.IMPORTANCE_HIGH));
        notificationManager.notify(0, builder.build());
    }
}
