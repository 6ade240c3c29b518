/*
 * Handles incoming Firebase Cloud Messaging messages and shows one as a picture notification.
 * onMessageReceived logs the sender and payload, then reads the "message", "image" and
 * "AnotherActivity" data keys. It downloads the image through downloadBitmap and passes all three
 * values to showNotification. showNotification builds a notification that reopens AndroidLauncher
 * with the "AnotherActivity" value as an extra, makes sure the channel exists on Android 8 and
 * later, and posts it.
 */
package com.game;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import game.baucua.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Holds the bitmap from the latest message and is overwritten on every message; it is null
     * when that download failed.
     */
    public Bitmap image;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessageService", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // A missing key yields null. A null image URL makes the URL constructor throw inside
        // downloadBitmap, which then returns null, so the notification is built with a null image.
        String message = remoteMessage.getData().get("message");
        String imageUrl = remoteMessage.getData().get("image");
        String anotherActivity = remoteMessage.getData().get("AnotherActivity");
        // The download blocks, so showNotification runs only after it has finished or failed.
        image = downloadBitmap(imageUrl);
        showNotification(message, image,anotherActivity);
    }

    /**
     * Returns the decoded bitmap, or null when any exception occurs (bad URL, connection or read
     * failure). decodeStream also returns null for data it cannot decode. The stream is closed by
     * try-with-resources, and the finally block then disconnects on every path.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL imageUrl = new URL(url);
            connection = (HttpURLConnection) imageUrl
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public final void showNotification(String message, Bitmap image, String anotherActivity) {
        // CLEAR_TOP finishes any activities above an existing AndroidLauncher instead of stacking
        // a new one on top.
        Intent intent = new Intent(this, AndroidLauncher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", anotherActivity);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, or creating
        // it throws. FLAG_UPDATE_CURRENT gives the intent kept for request code 0 this message's
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before Android 12, FLAG_ONE_SHOT lets this pending intent be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The same id is given to the builder and to the channel created below, so the
        // notification posts to that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(image)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(image))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not create a second one, so this
            // call is allowed on every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Every notification uses id 0, so each new message replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
