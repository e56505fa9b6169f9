// Stand-in for Google Play services (package com.google.android.gms), which this machine lacks: its
// registration service, which play-services-cloud-messaging's Rpc binds to (action
// com.google.android.c2dm.intent.REGISTER, package com.google.android.gms) once the package's
// version is 12000000 or later, for firebase-messaging's token request and topic subscribe /
// unsubscribe. A request is a Message: arg1 the request's id, replyTo the client's messenger, and
// its data the package ("pkg") and the client's bundle ("data": "sender", "scope", "appid", and for
// a topic "gcm.topic" with the token as sender, "delete" to leave it). The reply carries the same
// arg1 and the answer under "data": "registration_id" (the token; for a topic joined, the token),
// "unregistered" (a topic left) or "error". It hands out one token per app install (the package,
// its installation id "appid" and the sender) and keeps the topics each token holds.
package standin;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class PlayServices {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String REGISTER = "com.google.android.c2dm.intent.REGISTER";
    /** The permission a device's Play services holds: the client checks it before a topic sync. */
    public static final String SEND_PERMISSION = "com.google.android.c2dm.permission.SEND";
    /**
     * The version installed: from 12000000 the client binds to the service; below 23.37 it sends
     * the service nothing but registration requests (later ones add proxied-notification calls).
     */
    public static final int VERSION = 230815000;

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Set<String>> TOPICS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private PlayServices() {
    }

    /** The bound service's binder: a messenger whose requests are answered on the main looper. */
    public static IBinder binder() {
        return new Messenger(new Handler(Looper.getMainLooper(), PlayServices::handle)).getBinder();
    }

    /** The topics the token holds ("sub101", "all", …), empty for a token it never handed out. */
    public static synchronized Set<String> topics(String token) {
        return new TreeSet<>(TOPICS.getOrDefault(token, new TreeSet<>()));
    }

    static boolean handle(Message request) {
        Bundle answer = new Bundle();
        answer.putBundle("data", answer(request.getData().getString("pkg"), request.getData().getBundle("data")));
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        reply.setData(answer);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException gone) {
            // the client went away before its answer
        }
        return true;
    }

    static synchronized Bundle answer(String pkg, Bundle request) {
        Bundle answer = new Bundle();
        String sender = request.getString("sender");
        String topic = request.getString("gcm.topic");
        if (topic == null) {
            String install = pkg + " " + request.getString("appid") + " " + sender;
            String token = TOKENS.get(install);
            if (token == null) {
                byte[] bytes = new byte[96];
                RANDOM.nextBytes(bytes);
                token = request.getString("appid") + ":" + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                TOKENS.put(install, token);
                TOPICS.put(token, new TreeSet<>());
            }
            answer.putString("registration_id", token);
        } else if (!TOPICS.containsKey(sender)) {
            answer.putString("error", "INVALID_PARAMETERS");
        } else if (request.getString("delete") != null) {
            TOPICS.get(sender).remove(topic.substring("/topics/".length()));
            answer.putString("unregistered", sender);
        } else {
            TOPICS.get(sender).add(topic.substring("/topics/".length()));
            answer.putString("registration_id", sender);
        }
        return answer;
    }
}
