/*
 * Background task that posts one Firebase Cloud Messaging message to a topic, announcing a new
 * video. doInBackground builds a JSON body with a visible notification part and a data part. It
 * sends the body synchronously with OkHttp under the server key and discards the response and any
 * exception, so callers get no sign of success or failure.
 */
package app.ui;

import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class NotificationSendTask extends AsyncTask<Void, Void, Void> {
    public final String type = "new";
    public final String topic;
    public final String tag;
    public final String body;
    public final String appName;
    public final String serverKey;

    public NotificationSendTask(String topic, String tag, String body, String appName, String serverKey) {

        this.topic = topic;
        this.tag = tag;
        this.body = body;
        this.appName = appName;
        this.serverKey = serverKey;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            OkHttpClient client = new OkHttpClient();
            JSONObject json = new JSONObject();
            JSONObject subJson = new JSONObject();
            JSONObject dataObj = new JSONObject();

            dataObj.put("type", type);
            dataObj.put("key2", topic);
            dataObj.put("key1", tag);
            dataObj.put("key3", body);
            subJson.put("tag", tag);
            subJson.put("body", body);
            subJson.put("title", appName + " - новое видео");
            subJson.put("sound", "default");
            // tag doubles as the video id: it is the notification tag, data key1 and part of the
            // YouTube thumbnail path.
            subJson.put("image", "https://i1.ytimg.com/vi/" + tag + "/sddefault.jpg");
            subJson.put("priority", "high");
            json.put("notification", subJson);
            json.put("data", dataObj);
            // Topic names carry a sub prefix, so topic 42 is sent to /topics/sub42.
            json.put("to", "/topics/sub" + topic);

            // From here body names the request body, shadowing the field of the same name that was
            // read above.
            RequestBody body = RequestBody.create(JsonMedia.JSON_MEDIA_TYPE, json.toString());
            Request.Builder builder = new Request.Builder();
            builder.header("Authorization", "key=" + serverKey);
            builder.url("https://fcm.googleapis.com/fcm/send");
            builder.post(body);
            // execute blocks until the reply arrives, which is why this runs in doInBackground;
            // the body text is read and dropped.
            client.newCall(builder.build()).execute().body().string();
        } catch (Exception ignored) {
            // intentionally ignored
        }
        return null;
    }

}
