package com.zenlabex.blogvlog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The player screen opened from a share link, as SplashActivity and MainActivity2 start it. The
 * YouTube web player can't load here, so the tests send its callbacks through the library's own
 * JavaScript bridge, and read what the screen asks the web player to do from the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    private PlayerActivity player;
    private WebViewYouTubePlayer web;
    private YouTubePlayerBridge bridge;

    @Before
    public void openASharedVideo() throws Exception {
        MainActivity2.remoteConfig = new JSONObject("{\"ya_mtrc\":false,\"rat_tmout\":0,\"lk_vers\":1,"
                + "\"dlk_vers\":1,\"da_vers\":2,\"da_tmout\":10000,\"dab_vers\":2,\"effects\":false,"
                + "\"effect_value\":\"\",\"player_gif\":\"\"}");
        String[] none = {""};
        MainActivity2.currentBlogger = new Blogger_NP("blog1", 0, true, "Blogger", "", "", "false", false,
                none, none, "dvl", "int", "5", "30", none, none, "0.1", "false", false, none, none, "dvl", "15",
                none, none, "like,dis,com,share", "");
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("SETTINGS", 0).edit().putFloat("_share_start_time", 42f)
                .putInt("REWIND VALUE", 10).apply();
        Intent intent = new Intent(context, PlayerActivity.class).putExtra("type", "share")
                .putExtra("value", "blog1&&vid1");
        player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        web = find(player.playerView);
        bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        idle();
        bridge.sendReady();
        idle();
    }

    @After
    public void tearDown() {
        MainActivity2.currentBlogger = null;
    }

    @Test
    public void aSharedVideoPlaysFromTheSharedSecondAndTapsPauseAndResumeIt() {
        assertTrue(lastCall(), lastCall().contains("loadVideo('vid1'") && lastCall().contains("42.0"));

        bridge.sendStateChange("PLAYING");
        idle();
        player.clickPlayButton(null);
        idle();
        assertTrue(lastCall(), lastCall().contains("pauseVideo"));

        bridge.sendStateChange("PAUSED");
        idle();
        player.clickPlayButton(null);
        idle();
        assertTrue(lastCall(), lastCall().contains("playVideo"));
    }

    @Test
    public void aDoubleTapRewindsByTheRewindSetting() {
        bridge.sendStateChange("PLAYING");
        bridge.sendVideoCurrentTime("30");
        idle();
        player.handler.sendEmptyMessage(4568);
        idle();
        assertTrue(lastCall(), lastCall().contains("seekTo(20.0"));
    }

    @Test
    public void withoutAutoplayTheEndOfTheVideoClosesThePlayer() {
        bridge.sendStateChange("PLAYING");
        bridge.sendStateChange("ENDED");
        idle();
        assertTrue(player.isFinishing());
    }

    private String lastCall() {
        return String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static WebViewYouTubePlayer find(View view) {
        if (view instanceof WebViewYouTubePlayer) return (WebViewYouTubePlayer) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebViewYouTubePlayer found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
