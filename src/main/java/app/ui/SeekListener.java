/*
 * Passes seek-bar moves on to the player and sets the activity's nextCheckpoint back to 0.
 */
package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBarListener;

public final class SeekListener implements YouTubePlayerSeekBarListener {
   public final PlayerActivity activity;

   public SeekListener(PlayerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void seekTo(float position) {
      this.activity.youTubePlayer.seekTo(position);
      // The reset happens on every seek, whether forward or back.
      this.activity.nextCheckpoint = 0;
   }
}
