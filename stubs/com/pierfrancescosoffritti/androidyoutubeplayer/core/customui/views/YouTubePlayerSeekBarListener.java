package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

/**
 * Stand-in for the android-youtube-player custom-ui artifact, which no registry here serves:
 * told where the user dragged the seek bar, in seconds.
 */
public interface YouTubePlayerSeekBarListener {
    void seekTo(float time);
}
