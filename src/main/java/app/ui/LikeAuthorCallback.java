/*
 * Handles the read of a comment's stored news key after the blogger toggles a like on another
 * user's comment. The first branch settles which key the news entry uses. The second writes or
 * clears the like mark and the news fields under that key, depending on liked.
 */
package app.ui;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfComItem;
import com.zenlabex.blogvlog.ProfileActivity;

/**
 * The blogger's like on someone else's comment from the profile: reads the news key kept for the
 * comment; without one it makes the news entry, keeps its key and pushes the notice to the
 * comment's author. Then marks like_author and writes the news, or removes both.
 */
public final class LikeAuthorCallback implements xa.q_2 {
   public final ProfileActivity activity;
   public final xa.g_2 session;
   public final xa.g_2 userNode;
   public final String commentId;
   public final String user;
   public final String notification;
   public final boolean liked;
   public final xa.g_2 authorNode;
   public final String time;
   public final ProfComItem comment;

   public LikeAuthorCallback(ProfileActivity activity, xa.g_2 session, xa.g_2 userNode, String commentId, String user,
                             String notification, boolean liked, xa.g_2 authorNode, String time, ProfComItem comment) {
      this.activity = activity;
      this.session = session;
      this.userNode = userNode;
      this.commentId = commentId;
      this.user = user;
      this.notification = notification;
      this.liked = liked;
      this.authorNode = authorNode;
      this.time = time;
      this.comment = comment;
   }

   @Override
   public final void b(xa.b_2 snap) {
      final String sessionKey;
      // With no stored key, a new one comes from session and is saved under commentId in userNode,
      // so a later toggle of the same comment reuses it instead of making another entry.
      if (snap.b()) {
         sessionKey = snap.e().toString();
      } else {
         sessionKey = this.session.g().f();
         this.userNode.e(this.commentId).i(sessionKey);
         // The push is sent only when the key is new, so toggling the same comment again later
         // sends its author no further notice.
         MainActivity2.mainDatabase.c("base/keys").e("svs_key_user").a(new xa.q_2() {
            @Override
            public void b(xa.b_2 key) {
               if (key.b()) {
                  // Each U+0430 character is removed from the server key before use, and the push
                  // carries sessionKey so it refers to the news entry.
                  LikeHelper.sendNotification(activity.appContext, key.e().toString().replaceAll("\u0430", ""), "like_blogger",
                          user, sessionKey, notification, MainActivity2.currentUser.getName(), MainActivity2.currentUser.getAvatar(), "");
               }
            }

            @Override
            public void a(xa.c_2 error) {
            }
         });
      }

      // These writes run right after the first branch, without waiting for the server key lookup.
      if (this.liked) {
         this.authorNode.e("like_author").i("+");
         this.session.e(sessionKey).e("type").i("like_author");
         this.session.e(sessionKey).e("time").i(this.time);
         this.session.e(sessionKey).e("body").i(this.comment.getBody());
         this.session.e(sessionKey).e("video").i(this.comment.getVidId());
         this.session.e(sessionKey).e("author").i(MainActivity2.currentUser.getName());
         this.session.e(sessionKey).e("blog_id").i(MainActivity2.currentUser.getMyBlogId());
      } else {
         this.authorNode.e("like_author").i(null);
         this.session.e(sessionKey).i(null);
      }
   }

   /**
    * A failed read writes nothing: no key, mark or news.
    */
   @Override
   public final void a(xa.c_2 error) {
   }
}
