/*
 * Turns a snapshot of a video's comments into Comment objects and merges them into the player's
 * comments list, ordered by like count, with at most one pinned comment on top. It then refreshes
 * the adapter and the comment count. Next it starts one user-record read for each comment stored
 * without an author, and AuthorInfoCallback fills that row in later. The method uses shared
 * PlayerActivity state: the comments list, the key sets and JSON maps, and fixedCommentId. The
 * error callback only refreshes the count.
 */
package app.ui;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.text.TextUtils;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

import org.json.JSONException;

public final class CommentsCallback implements xa.q_2 {
   public final PlayerActivity activity;

   public CommentsCallback(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void b(xa.b_2 snapshot) {
      PlayerActivity player = this.activity;
      // With no comment sheet open, the snapshot is ignored and the list stays as it was.
      if (player.commentSheet == null) {
         return;
      }

      // This is cleared before the loop so that an earlier pinned id does not survive when no
      // child carries "fix".
      player.fixedCommentId = "";
      Comment stickyComment = null;
      xa.a_2 children = snapshot.c();

      while (children.c.hasNext()) {
         // wrap the next child node in its own snapshot
         kb.m_2 node = (kb.m_2) children.c.next();
         xa.b_2 child = new xa.b_2(children.d.b.e(node.a.c), kb.i_2.h(node.b));

         // Any field read that throws skips this child only, through the catch at the end of the
         // loop body.
         try {
            String id = child.d().toString();
            String user = child.a("user").e().toString();
            String body = child.a("body").e().toString();
            String time = child.a("time").e().toString();
            // Only the presence of "fix" marks the pinned comment, not its value.
            boolean fixed = child.f("fix");
            long likes = 0L;
            boolean liked;
            if (child.f("likes")) {
               // number of children under "likes"
               likes = child.a("likes").a.c.B();
               // A comment counts as liked only when someone is signed in and their id is a key
               // under "likes".
               if (MainActivity2.currentUser != null && child.a("likes").f(MainActivity2.currentUser.getId())) {
                  liked = true;
               } else {
                  liked = false;
               }
            } else {
               liked = false;
            }

            String likeCount = String.valueOf(likes);
            boolean likedByAuthor = child.f("like_author");
            String settingValue;
            // Each of these three lookups yields "" when the user is not in the matching key set
            // or the JSON has no such key.
            if (player.metaKeys.contains(user)) {
               try {
                  settingValue = player.commentSettings.getString(user);
               } catch (JSONException e) {
                  settingValue = "";
               }
            } else {
               settingValue = "";
            }

            String authorValue;
            if (player.authorKeys.contains(user)) {
               try {
                  authorValue = player.authorJson.getString(user);
               } catch (JSONException e) {
                  authorValue = "";
               }
            } else {
               authorValue = "";
            }

            String avatarValue;
            if (player.avatarIds.contains(user)) {
               try {
                  avatarValue = player.responseJson.getString(user);
               } catch (JSONException e) {
                  avatarValue = "";
               }
            } else {
               avatarValue = "";
            }

            boolean flagged;
            // Flagged needs all three: draftText is non-empty; either the signed-in user owns the
            // blog or draftText contains "dev" or "sup" in any case; and the user is in
            // commentsFilter.
            if (!TextUtils.isEmpty(player.draftText) && (MainActivity2.currentUser != null && MainActivity2.currentUser.getId().equals(player.currentState.getBlogId()) || player.draftText.toLowerCase().contains("dev") || player.draftText.toLowerCase().contains("sup")) && player.commentsFilter.contains(user)) {
               flagged = true;
            } else {
               flagged = false;
            }

            long answersCount = child.a("answers").a.c.B();
            String author;
            String image;
            if (child.f("author")) {
               author = child.a("author").e().toString();
               image = child.a("image").e().toString();
            } else {
               author = "";
               image = "";
            }

            String stick;
            if (child.f("stick")) {
               try {
                  stick = child.a("stick").e().toString();
               } catch (Exception e) {
                  stick = "";
               }
            } else {
               stick = "";
            }

            String link;
            if (child.f("link")) {
               try {
                  link = child.a("link").e().toString();
               } catch (Exception e) {
                  link = "";
               }
            } else {
               link = "";
            }

            Comment comment = new Comment(player.handler, id, false, user, flagged, settingValue, authorValue, avatarValue, author, image, body, time, answersCount, fixed, liked, likeCount, likedByAuthor, stick, link);
            // If several children carry "fix", the last one becomes the sticky comment and the
            // earlier ones are not added at all.
            if (fixed) {
               stickyComment = comment;
            } else if (player.comments.size() > 0) {
               // keep the list ordered by like count, highest first
               boolean inserted = false;
               for (int j = 0; j < player.comments.size(); ++j) {
                  // The new comment goes before the first entry whose count is at or below its
                  // own, so on a tie it lands ahead of the older entry. For example, counts
                  // [5,3,1] plus a new 3 give [5,new 3,3,1]. Entries already in the list are kept,
                  // and new ones are merged in.
                  if (likes >= (long) Integer.parseInt(player.comments.get(j).getLikeCount())) {
                     player.comments.add(j, comment);
                     inserted = true;
                     break;
                  }
               }

               if (!inserted) {
                  player.comments.add(player.comments.size(), comment);
               }
            } else {
               player.comments.add(0, comment);
            }
         } catch (Exception e) {
         }
      }

      // The pinned comment is added only after the sorted loop, so it stays at index 0, above
      // every other comment.
      if (stickyComment != null) {
         player.comments.add(0, stickyComment);
         player.fixedCommentId = stickyComment.getId();
      }

      // The adapter is notified before the lookups start, so the indexes passed to
      // AuthorInfoCallback match the rows on screen.
      player.commentAdapter.notifyDataSetChanged();
      player.updateCommentCount();

      // load name and avatar for comments stored without an author
      for (int i = 0; i < player.comments.size(); ++i) {
         // An empty author means the child had no "author" key.
         if (player.comments.get(i).getAuthor().equals("")) {
            String user = player.comments.get(i).getUser();
            // Each read targets base/users/<user>. Its result arrives through the
            // TaskCompletionSource's task, and the index i goes to the listener.
            xa.g_2 userRef = MainActivity2.baseDbOne.c("base/users").e(user);
            cb.p repo = userRef.a;
            TaskCompletionSource<xa.b_2> source = new TaskCompletionSource<>();
            repo.m(new cb.a0_2(repo, userRef, source));
            source.getTask().addOnCompleteListener(new AuthorInfoCallback(i, player));
         }
      }
   }

   @Override
   public final void a(xa.c_2 error) {
      // On a failed or cancelled read, only the count is refreshed and the list is left as it was.
      this.activity.updateCommentCount();
   }
}
