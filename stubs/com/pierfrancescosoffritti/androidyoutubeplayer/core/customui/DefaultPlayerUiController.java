package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.view.View;
import android.widget.FrameLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Stand-in for the android-youtube-player custom-ui artifact's default controls, which no
 * registry here serves: a root view laid over the player, shown or hidden as a whole.
 */
public class DefaultPlayerUiController {
    private final FrameLayout rootView;
    public final YouTubePlayer youTubePlayer;

    public DefaultPlayerUiController(View playerView, YouTubePlayer youTubePlayer) {
        this.rootView = new FrameLayout(playerView.getContext());
        this.youTubePlayer = youTubePlayer;
    }

    public View getRootView() {
        return rootView;
    }

    public DefaultPlayerUiController showUi(boolean show) {
        rootView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
