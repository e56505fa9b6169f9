/*
 * Handles a tap on the player's dislike button. A signed-out user gets a red tint, a button
 * disabled for 3.5 seconds and a snackbar offering to sign in. For a signed-in user with a
 * database ref, dislikesMode 2 stores the dislike under the video's state in the database. Any
 * other mode keeps the disliked video ids in a local preference string. Both paths update the two
 * tags and show the count, shortened with a K suffix.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.material.snackbar.Snackbar;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.UserLocal;

/**
 * Toggles the current user's dislike on the shown video. The button tag is "+" when disliked and
 * "-" when not, and dislikeCountView's tag holds the count as a decimal string.
 */
public final class DislikeClickListener implements View.OnClickListener {
   public final PlayerActivity activity;

   public DislikeClickListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PlayerActivity player = this.activity;
      PlayerActivity.blinkView(player, player.dislikeButton);
      UserLocal user = MainActivity2.currentUser;
      // The change handed to DislikeCountCallback: +1 when adding, -1 when removing, 0 when the
      // tag is neither "+" nor "-".
      int delta = 0;
      if (user == null) {
         player.dislikeButton.setImageTintList(ColorStateList.valueOf(player.getResources().getColor(R.color.red)));
         view.setEnabled(false);
         (new Handler(Looper.getMainLooper())).postDelayed(new PlayerTintRunnable(player, view), 3500L);
         Snackbar snackbar = Snackbar.make(player.playerLayout2, R.string.no_auth_msg, 3500);
         snackbar.setAction(R.string.enter, new ProfileNavigateClickListener(player));
         snackbar.show();
      } else {
         xa.i_2 database = player.activeDatabaseRef;
         // With no database ref, the tap does nothing beyond the blink.
         if (database != null) {
            String newTag = "-";
            if (player.dislikesMode == 2) {
               StringBuilder path = new StringBuilder("base/");
               // The path is base/, then the blog id appended by TextAppendUtils, then
               // /video_state/, then the video id.
               TextAppendUtils.appendBlogId(player.currentState, path, "/video_state/");
               xa.g_2 stateRef = database.c(path.append(player.currentState.getId()).toString());
               String tag = player.dislikeButton.getTag().toString();
               int count = Integer.parseInt(player.dislikeCountView.getTag().toString());
               // A tag other than "+" or "-" is kept as it is, and the count stays unchanged.
               if (!tag.equals("+")) {
                  if (!tag.equals("-")) {
                     newTag = tag;
                  } else {
                     count += 1;
                     player.dislikeButton.setImageTintList(ColorStateList.valueOf(player.getResources().getColor(R.color.red)));
                     // The database is written only when likesLoaded is set. Otherwise only the
                     // button and count change on screen.
                     if (player.likesLoaded) {
                        stateRef.e("dislikes").e(MainActivity2.currentUser.getId()).i("+");
                     }

                     view.setEnabled(false);
                     // An alpha animation from 1.0 to 1.0 changes nothing visible. It acts as a
                     // one-second timer whose listener receives the button that was just disabled.
                     Animation animation = new AlphaAnimation(1.0F, 1.0F);
                     animation.setDuration(1000L);
                     animation.setAnimationListener(new ViewAnimationListener(view));
                     player.playerLayout.startAnimation(animation);
                     delta = 1;
                     newTag = "+";
                  }
               } else {
                  player.dislikeButton.setImageTintList(ColorStateList.valueOf(player.getResources().getColor(R.color.gray)));
                  // The count never drops below zero.
                  if (count > 0) {
                     count -= 1;
                  }

                  if (player.likesLoaded) {
                     stateRef.e("dislikes").e(MainActivity2.currentUser.getId()).i(null);
                  }

                  // newTag keeps its initial "-" here.
                  delta = -1;
               }

               player.dislikeCountView.setTag(String.valueOf(count));
               player.dislikeButton.setTag(newTag);
               String countText;
               // Integer division truncates: 999 shows "999", and both 1000 and 1999 show "1K".
               if (count >= 1000) {
                  countText = String.valueOf(count / 1000) + "K";
               } else {
                  countText = String.valueOf(count);
               }

               player.dislikeCountView.setText(countText);
               if (player.likesLoaded) {
                  // The stored count is adjusted with delta, even when delta is 0.
                  stateRef.e("dislikes_count").a(new DislikeCountCallback(delta, stateRef));
               }
            } else {
               // dislikes are only stored locally in this mode
               String tag = player.dislikeButton.getTag().toString();
               tag.equals("+");
               int count = Integer.parseInt(player.dislikeCountView.getTag().toString());
               if (!tag.equals("+")) {
                  if (!tag.equals("-")) {
                     newTag = tag;
                  } else {
                     count += 1;
                     // lastTitle holds each disliked id wrapped in bars, such as "|a||b|".
                     // Removing b later replaces "|b|" with "", which leaves "|a|".
                     player.lastTitle = player.lastTitle + "|" + player.currentVideoId + "|";
                     player.dislikeButton.setImageTintList(ColorStateList.valueOf(player.getResources().getColor(R.color.red)));
                     newTag = "+";
                  }
               } else {
                  player.dislikeButton.setImageTintList(ColorStateList.valueOf(player.getResources().getColor(R.color.gray)));
                  if (count > 0) {
                     count -= 1;
                  }

                  player.lastTitle = player.lastTitle.replace("|" + player.currentVideoId + "|", "");
               }

               player.dislikeCountView.setTag(String.valueOf(count));
               player.dislikeButton.setTag(newTag);
               String countText;
               if (count >= 1000) {
                  countText = String.valueOf(count / 1000) + "K";
               } else {
                  countText = String.valueOf(count);
               }

               player.dislikeCountView.setText(countText);
               // The string is saved under DISLIKES on every tap in this mode.
               player.prefs.edit().putString("DISLIKES", player.lastTitle).apply();
            }
         }
      }
   }
}
