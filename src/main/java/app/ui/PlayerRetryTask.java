/*
 * Each retry first queues a follow-up task 12000 ms ahead and then starts the load. If playback
 * still has not reached PLAYING when that task runs, another check follows. A failed video load
 * shows an error toast and closes the player.
 */
package app.ui;

import android.widget.Toast;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

/**
 * Retries loading when activityAlive is set and the player is not playing. "video" reloads the clip,
 * "player" reinitialises the player, and any other kind does nothing.
 */
public final class PlayerRetryTask implements Runnable {
    
    public final PlayerActivity activity;
public final String kind;

public PlayerRetryTask(PlayerActivity activity, String kind) {
        this.activity = activity;
        this.kind = kind;
    }

@Override
public final void run() {
        if (PlayerActivity.activityAlive && activity.playerState != PlayerConstants.PlayerState.PLAYING) {
            if (kind.equals("video")) {
                // After playback has started, the reload resumes at
                // playbackSettings.getCurrentSecond(); before that it starts at second 0.
                if (activity.playStarted) {
                    try {
                        // The follow-up is posted before loadVideo, so it is already queued even
                        // when the load call throws.
                        activity.handler.postDelayed(activity.playbackRetryTask, 12000);
                        activity.youTubePlayer.loadVideo(activity.currentState.getId(), activity.playbackSettings.getCurrentSecond());
                    } catch (Exception e) {
                        Toast.makeText(activity.hostActivity, R.string.error_load_Video, Toast.LENGTH_SHORT).show();
                        activity.closePlayer();
                    }
                } else {
                    try {
                        activity.handler.postDelayed(activity.playbackRetryTask, 12000);
                        activity.youTubePlayer.loadVideo(activity.currentState.getId(), 0);

                    } catch (Exception e) {
                        Toast.makeText(activity.hostActivity, R.string.error_load_Video, Toast.LENGTH_SHORT).show();
                        activity.closePlayer();
                    }
                }
            } else if (kind.equals("player")) {
                // playerListener is queued before initPlayer, so the follow-up exists even if
                // initialisation throws.
                activity.handler.postDelayed(activity.playerListener, 12000);
                activity.initPlayer();
            }
        }
    }
}
