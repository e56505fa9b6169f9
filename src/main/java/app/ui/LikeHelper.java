package app.ui;

import android.content.Context;

/**
 * Sends a user push through FCM: PushSendCallback hands it the server key read from
 * base/keys/svs_key_user and the fields of PlayerActivity.sendUserPush.
 */
public final class LikeHelper {

    /**
     * The push goes to the topic of the target user, which each user subscribes to with their own
     * id. kind is "answer", "message" or "like_blogger".
     */
    public static void sendNotification(Context context, String serverKey, String kind, String topic, String tag,
                                        String body, String senderName, String icon, String imageName) {
        new FcmPushTask(imageName, tag, kind, senderName, body, context, icon, topic, serverKey).execute();
    }
}
