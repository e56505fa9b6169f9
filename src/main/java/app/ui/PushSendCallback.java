/*
 * Callback that acts only when b is called with an xa.b_2 whose b() is true. It turns the e()
 * value into text, removes a character from it, and passes the result as the topics argument of
 * LikeHelper.sendNotification. The activity's appContext and the seven strings captured at
 * construction are passed along unchanged. When b() is false nothing is sent, and a ignores its
 * argument.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class PushSendCallback implements xa.q_2 {
    public final PlayerActivity activity;
    public final String tag;
    public final String blogId;
    public final String userId;
    public final String title;
    public final String body;
    public final String videoId;
    public final String blogName;

    public PushSendCallback(PlayerActivity activity,
                            String tag,
                            String blogId,
                            String userId,
                            String title,
                            String body,
                            String videoId,
                            String blogName) {
        this.activity = activity;
        this.tag = tag;
        this.blogId = blogId;
        this.userId = userId;
        this.title = title;
        this.body = body;
        this.videoId = videoId;
        this.blogName = blogName;
    }

    @Override
    public final void a(xa.c_2 error) {
    }

    @Override
    public final void b(xa.b_2 snap) {
        if (snap.b()) {
            // replaceAll takes a regex, but this pattern is one literal character, so every
            // occurrence of that character is removed before the text is used as topics.
            String topics = snap.e().toString().replaceAll("а", "");
            LikeHelper.sendNotification(this.activity.appContext,
                    topics,
                    this.tag,
                    this.blogId,
                    this.userId,
                    this.title,
                    this.body,
                    this.videoId,
                    this.blogName);
        }
    }
}
