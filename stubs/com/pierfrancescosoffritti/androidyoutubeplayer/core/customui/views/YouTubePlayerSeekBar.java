/*
 * Tracks only the player's current second and duration; the library's seek bar also reads font
 * size and colour from the layout attributes, and reacts to the buffered fraction and the player
 * state.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import java.util.Locale;

/**
 * Stand-in for the android-youtube-player custom-ui artifact's seek bar, which no registry here
 * serves: the current time, a seek bar and the duration. Added to a player as its listener, it
 * follows the player's current second and duration; a drag the user ends is handed to the
 * {@link YouTubePlayerSeekBarListener}.
 */
public class YouTubePlayerSeekBar extends LinearLayout implements YouTubePlayerListener {
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView duration;
    private YouTubePlayerSeekBarListener listener;
    private boolean seeking;

    public YouTubePlayerSeekBar(Context context) {
        this(context, null);
    }

    public YouTubePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentTime = new TextView(context);
        seekBar = new SeekBar(context);
        duration = new TextView(context);
        currentTime.setText(format(0));
        duration.setText(format(0));
        addView(currentTime);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(duration);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTime.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                if (listener != null) {
                    listener.seekTo(bar.getProgress());
                }
            }
        });
    }

    static String format(float seconds) {
        int s = (int) seconds;
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    @Override
    public void onCurrentSecond(YouTubePlayer player, float second) {
        if (!seeking) {
            seekBar.setProgress((int) second);
            currentTime.setText(format(second));
        }
    }

    @Override
    public void onVideoDuration(YouTubePlayer player, float seconds) {
        seekBar.setMax((int) seconds);
        duration.setText(format(seconds));
    }

    @Override
    public void onReady(YouTubePlayer player) {
    }

    /**
     * The library resets the times and the bar when the state becomes UNSTARTED; this stub keeps
     * the last values shown.
     */
    @Override
    public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {
    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer player, PlayerConstants.PlaybackQuality quality) {
    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer player, PlayerConstants.PlaybackRate rate) {
    }

    @Override
    public void onError(YouTubePlayer player, PlayerConstants.PlayerError error) {
    }

    /**
     * The library sets the seek bar's secondary progress to this fraction of its max; here the
     * buffered part is never drawn.
     */
    @Override
    public void onVideoLoadedFraction(YouTubePlayer player, float fraction) {
    }

    @Override
    public void onVideoId(YouTubePlayer player, String videoId) {
    }

    @Override
    public void onApiChange(YouTubePlayer player) {
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getVideoCurrentTimeTextView() {
        return currentTime;
    }

    public TextView getVideoDurationTextView() {
        return duration;
    }

    public void setYoutubePlayerSeekBarListener(YouTubePlayerSeekBarListener listener) {
        this.listener = listener;
    }
}
