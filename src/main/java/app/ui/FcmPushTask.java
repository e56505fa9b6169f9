/*
 * Builds a topic-addressed notification message as JSON and posts it with OkHttp to the FCM send
 * endpoint from AsyncTask's doInBackground. The constructor captures all the content.
 * doInBackground then picks title and body by kind: "answer" quotes the body after the sender's
 * name under a localized title, "message" and "like_blogger" use the body as is with a fixed
 * title, and other kinds send neither. Sound, icon, priority and tag are set for every kind, and
 * the data object carries type "profile". Any exception is caught, and the task returns null
 * either way.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenlabex.blogvlog.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class FcmPushTask extends AsyncTask {
   public final String imageName;
   public final String type;
   public final String tag;
   public final String kind;
   public final String senderName;
   public final String body;
   public final Context context;
   public final String icon;
   public final String topic;
   public final String authKey;

   public FcmPushTask(String imageName,
          String tag,
          String kind,
          String senderName,
          String body,
          Context context,
          String icon,
          String topic,
          String authKey) {
      super();
      this.imageName = imageName;
      // type is not a constructor parameter, so every task sends "profile" in its data object.
      this.type = "profile";
      this.tag = tag;
      this.kind = kind;
      this.senderName = senderName;
      this.body = body;
      this.context = context;
      this.icon = icon;
      this.topic = topic;
      this.authKey = authKey;
   }


   @SuppressLint("StaticFieldLeak")
   @Override
   public final Object doInBackground(Object[] params) {

      String webImageUrl;

      try {
         webImageUrl = this.imageName;

         OkHttpClient client = new OkHttpClient();
         JSONObject json = new JSONObject();
         JSONObject dataJson = new JSONObject();
         JSONObject infoJson = new JSONObject();
         dataJson.put("type", this.type);
         infoJson.put("tag", this.tag);
         // kind is dereferenced here, so a null kind throws before any request is made and the
         // catch ends the task.
         if (this.kind.equals("answer")) {
            // With senderName Sam and body hi, the body reads Sam: "hi".
            infoJson.put("body", this.senderName + ": " + '"' + this.body + '"');
            infoJson.put("title", this.senderName + ' ' + this.context.getResources().getString(R.string.answer_a) + ':');
            webImageUrl = "";
            if (!TextUtils.isEmpty("")) {
               webImageUrl = "http://" + this.context.getResources().getString(R.string.app_company_lower) + '.'
                       + this.context.getResources().getString(R.string.bgt_1) + '.'
                       + this.context.getResources().getString(R.string.bgt_2) + "/base/"
                       + this.context.getResources().getString(R.string.app_abrv) + "/_stkrs/" + this.imageName;
            }
         } else if (this.kind.equals("message") || this.kind.equals("like_blogger")) {
            infoJson.put("body", this.body);
            infoJson.put("title", "Уведомление");
         }

         infoJson.put("sound", "default");
         infoJson.put("icon", this.icon);
         if (!TextUtils.isEmpty(webImageUrl)) {
            infoJson.put("image", webImageUrl);
         }

         infoJson.put("priority", "high");
         json.put("notification", infoJson);
         json.put("data", dataJson);
         json.put("to", "/topics/" + this.topic);
         RequestBody body = RequestBody.create(JsonMedia.JSON_MEDIA_TYPE, json.toString());
         Request request = (new Request.Builder())
                 .header("Authorization", "key=" + this.authKey)
                 .url("https://fcm.googleapis.com/fcm/send")
                 .post(body)
                 .build();
         // execute blocks until the response arrives, which the background thread permits; the
         // response text is read but not kept.
         client.newCall(request).execute().body().string();
      } catch (Exception e) {
      }

      return null;
   }
}
