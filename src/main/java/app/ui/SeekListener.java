package app.ui;

import com.zenlabex.blogvlog.PlayerActivity;

public final class SeekListener implements zc.a_2 {
   public final PlayerActivity activity;

   public SeekListener(PlayerActivity activity) {
      this.activity = activity;
   }

   /**
    * Moves the player to the new position and resets nextCheckpoint to 0 after every seek.
    */
   @Override
   public final void a(float position) {
      this.activity.youTubePlayer.a(position);
      this.activity.nextCheckpoint = 0;
   }
}
