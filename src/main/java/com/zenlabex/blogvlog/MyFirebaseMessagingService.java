/*
 * Turns each incoming Firebase Cloud Messaging push into a system notification that opens
 * SplashActivity. The message's data map is copied into a throwaway Intent so that its Bundle can
 * be scanned for a "type" key. When that type is "new", the Bundle is scanned again for key1, key2
 * and key3, and these values go onto the launch intent as extras. A notification is built only on
 * API 26 and later, with its channel created first; on older versions the message is read and then
 * dropped.
 */
package com.zenlabex.blogvlog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // A data-only push has no notification part: title and body stay null then.
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : null;
        String body = notification != null ? notification.getBody() : null;

        Intent intent = new Intent();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) intent.putExtra(entry.getKey(), entry.getValue());

        String key1 = null, key2 = null, key3 = null;
        String type = "", key;
        // Read the routing keys from the data payload
        try {
            Bundle bundle = intent.getExtras();
            // With an empty data map no extra was ever put, so getExtras() returns null and the
            // push is dropped without any notification.
            if (bundle == null) {return;}
            Set<String> keys = bundle.keySet();
            for (String keyStr : keys){
                key = bundle.getString(keyStr);
                // If there is no "type" key, type stays "" and no routing keys are read.
                if (keyStr.equals("type")) {type = key;}
            }
            if (type.equals("new")){
                for (String keyClick : bundle.keySet()){
                    key = bundle.getString(keyClick);
                    if (keyClick.equals("key1")) {key1 = key;}
                    if (keyClick.equals("key2")) {key2 = key;}
                    if (keyClick.equals("key3")) {key3 = key;}
                }
            }else if (type.equals("null")){
                // The literal text "null" is treated the same as having no type.
                type = "";
            }
        }catch (Exception e){
            // Any exception while reading the bundle drops the whole message, so no notification
            // is shown.
            return;
        }

        String type2 = type;

        if (Build.VERSION.SDK_INT>=26) {
            Context context = getApplicationContext();

            String ID = "CHANNEL_ID";
            Notification.Builder builder = new Notification.Builder(context.getApplicationContext(), ID);
            Intent notificationIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra("type", type2);
            // For the types "new" and "share" the three keys are forwarded as extras, and any key
            // that was not found goes out as null.
            if (type2.equals("new") || type2.equals("share")){
                notificationIntent.putExtra("key1", key1);
                notificationIntent.putExtra("key2", key2);
                notificationIntent.putExtra("key3", key3);

            }
            // The random code, from 0 to 9999, serves as both the PendingIntent request code and
            // the notification id. Different codes keep pending intents with different extras from
            // being merged, and keep separate pushes from replacing one another; two equal draws
            // still collide.
            int resultCode = new Random().nextInt(10000);
            PendingIntent contentIntent = PendingIntent.getActivity(context, resultCode, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setAutoCancel(true);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists does not add a second one, so running
            // this for every message leaves a single "my_channel_01" channel.
            NotificationChannel channel = new NotificationChannel(
                    "my_channel_01", "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            // The builder was created with the id "CHANNEL_ID"; this call replaces it so that the
            // notification posts to the channel just created.
            builder.setChannelId("my_channel_01");

            notificationManager.notify(resultCode, builder.build());
        }
    }
}
