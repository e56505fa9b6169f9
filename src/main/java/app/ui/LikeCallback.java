/*
 * Reacts when b is called with an xa.b_2 value. It picks a key: from snap.e() when snap.b() is
 * true, otherwise from session.g().f(). Only in the second case does it store that key under
 * userId in userNode and send a "like_blogger" push carrying the current user's name and avatar.
 * notifyAuthor then decides whether the "like_author" marker and the entry under the key are
 * filled in or given null. The a method ignores its argument.
 */
package app.ui;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

public final class LikeCallback implements xa.q_2 {
   public final PlayerActivity activity;
   public final xa.g_2 session;
   public final xa.g_2 userNode;
   public final String userId;
   public final String blogId;
   public final String videoId;
   public final boolean notifyAuthor;
   public final xa.g_2 authorNode;
   public final String time;
   public final Comment comment;

   public LikeCallback(PlayerActivity activity,
                       xa.g_2 session,
                       xa.g_2 userNode,
                       String userId,
                       String blogId,
                       String videoId,
                       boolean notify,
                       xa.g_2 authorNode,
                       String time,
                       Comment comment) {
      this.activity = activity;
      this.session = session;
      this.userNode = userNode;
      this.userId = userId;
      this.blogId = blogId;
      this.videoId = videoId;
      this.notifyAuthor = notify;
      this.authorNode = authorNode;
      this.time = time;
      this.comment = comment;
   }

   @Override
   public final void b(xa.b_2 snap) {
      String sessionKey;

      if (snap.b()) {
         sessionKey = snap.e().toString();
      } else {
         sessionKey = this.session.g().f();
         this.userNode.e(this.userId).i(sessionKey);
         // The push is sent only in this branch, so a call where snap.b() is true sends nothing.
         PlayerActivity.sendUserPush(this.activity,
                 "like_blogger",
                 this.blogId,
                 sessionKey,
                 this.videoId,
                 MainActivity2.currentUser.getName(),
                 MainActivity2.currentUser.getAvatar(),
                 "");
      }

      if (this.notifyAuthor) {
         this.authorNode.e("like_author").i("+");
         // All six fields share sessionKey; video and blog_id come from the activity's
         // currentState when the callback runs, not from the videoId and blogId captured in the
         // constructor.
         this.session.e(sessionKey).e("type").i("like_author");
         this.session.e(sessionKey).e("time").i(this.time);
         this.session.e(sessionKey).e("body").i(this.comment.getBody());
         this.session.e(sessionKey).e("video").i(this.activity.currentState.getId());
         this.session.e(sessionKey).e("author").i(MainActivity2.currentUser.getName());
         this.session.e(sessionKey).e("blog_id").i(this.activity.currentState.getBlogId());
      } else {
         // Null is passed both for the marker and for the whole entry under sessionKey, the
         // counterpart of the writes in the branch above.
         this.authorNode.e("like_author").i(null);
         this.session.e(sessionKey).i(null);
      }
   }

   @Override
   public final void a(xa.c_2 error) {
   }
}
