package app.ui;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

import org.json.JSONException;

/**
 * Fills the answers sheet that PlayerActivity.showAnswers opened: reads the answers of the parent
 * comment, oldest first, into activity.answers and shows them with a CommentAdapter2. A sheet that
 * was closed or replaced meanwhile (currentRequestId changed) drops the result.
 */
public final class CommentsLoadCallback implements xa.q_2 {
   public final PlayerActivity activity;
   public final int requestId;
   public final Comment parent;

   public CommentsLoadCallback(PlayerActivity activity, int requestId, Comment parent) {
      this.activity = activity;
      this.requestId = requestId;
      this.parent = parent;
   }

   @Override
   public final void b(xa.b_2 snapshot) {
      PlayerActivity player = this.activity;
      if (this.requestId != PlayerActivity.currentRequestId) {
         return;
      }

      // Children come ordered by key, which is the order they were pushed in.
      for (xa.b_2 child : snapshot.c()) {
         // A failure while reading one answer skips that answer only.
         try {
            String id = child.d();
            String user = child.a("user").e().toString();
            String body = child.a("body").e().toString();
            String time = child.a("time").e().toString();
            boolean liked = MainActivity2.currentUser != null && child.a("likes").f(MainActivity2.currentUser.getId());
            String likeCount = String.valueOf(child.a("likes").getChildrenCount());
            boolean likedByAuthor = child.f("like_author");
            String settingValue = "";
            if (player.metaKeys.contains(user)) {
               try {
                  settingValue = player.commentSettings.getString(user);
               } catch (JSONException e) {
               }
            }
            String authorValue = "";
            if (player.authorKeys.contains(user)) {
               try {
                  authorValue = player.authorJson.getString(user);
               } catch (JSONException e) {
               }
            }
            String avatarValue = "";
            if (player.avatarIds.contains(user)) {
               try {
                  avatarValue = player.responseJson.getString(user);
               } catch (JSONException e) {
               }
            }
            // Same rule as CommentsCallback: filtered users are flagged for the blog owner and
            // the developer or support accounts.
            boolean flagged = !TextUtils.isEmpty(player.draftText) && (MainActivity2.currentUser != null && MainActivity2.currentUser.getId().equals(player.currentState.getBlogId()) || player.draftText.toLowerCase().contains("dev") || player.draftText.toLowerCase().contains("sup")) && player.commentsFilter.contains(user);
            String author = child.f("author") ? child.a("author").e().toString() : "";
            String image = child.f("image") ? child.a("image").e().toString() : "";
            String stick = child.f("stick") ? child.a("stick").e().toString() : "";
            String link = child.f("link") ? child.a("link").e().toString() : "";
            player.answers.add(new Comment(player.handler, id, false, user, flagged, settingValue, authorValue, avatarValue, author, image, body, time, 0L, false, liked, likeCount, likedByAuthor, stick, link));
         } catch (Exception e) {
         }
      }

      this.parent.setAnswerCount(player.answers.size());
      player.answersAdapter = new CommentAdapter2(player.appContext, player.answers);
      if (player.answersList.getLayoutManager() == null) {
         player.answersList.setLayoutManager(new LinearLayoutManager(player));
      }
      player.answersList.setAdapter(player.answersAdapter);
      player.updateAnswerCount();
   }

   /**
    * On a failed or cancelled read only the counter is refreshed.
    */
   @Override
   public final void a(xa.c_2 error) {
      if (this.requestId == PlayerActivity.currentRequestId) {
         this.activity.updateAnswerCount();
      }
   }
}
