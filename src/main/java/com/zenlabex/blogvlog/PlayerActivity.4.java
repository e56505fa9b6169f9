package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import dd.j_2;
import app.ui.PlayerRefreshRunnable;
import app.ui.PlayerStopRunnable;
import app.ui.LandscapeAdapter;
import app.ui.PlayerRefreshTask;
import app.ui.PlayerVideoRunnable;
import app.ui.PlayerPageListener;
import app.ui.VideoSwiperAdapter;
import app.ui.SeekListener;
import app.ui.FadeOutRunnable;
import app.ui.EmptyRunnable;
import app.ui.RestartRunnable;
import app.ui.RelaunchRunnable;
import app.ui.RemoveOverlayTask;
import app.ui.PlayerResetTask2;
import app.ui.PlayerStartRunnable;
import app.ui.PendingRequest;
import java.util.ArrayList;

import org.json.JSONArray;

import tooltip.TooltipManager;

/**
 * Hosts the YouTube player and drives per-second counters for ads, idle checks, end fade-out,
 * autoplay and repeat from player callbacks. Most state is public and shared with the runnables
 * created in the ready callback.
 */
public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {
    public static int imageSize;
    public static int selectedIndex;
    public static boolean autoPlayUpEnabled;
    public static boolean autoPlayDownEnabled;
    public static boolean classicStyle = true;
    public ImageView adOverlay;
    public ViewPager2 swiperPager;
    public FadeOutRunnable adController;
    public EmptyRunnable helperTask;
    public PlayerUpdateTask playerListener;
    public View bottomPanel;
    public RestartRunnable adLoadTimeoutTask;
    public RelaunchRunnable adShowTask;
    public RemoveOverlayTask adFailTask;
    public PlayerRefreshRunnable adLoader;
    public PlayerStopRunnable adRequester;
    public PlayerRefreshTask autoSkipTask;
    public PlayerResetTask2 hideRunnable;
    public PlayerStartRunnable qualityAction;
    public TextView looksValueView;
    public View looksFrame;
    public ConstraintLayout playerLayout;
    public View overlayView2;
    public PlayerVideoRunnable hideRunnable2;
    public ImageView commentButton;
    public SharedPreferences prefs;
    public LayoutInflater inflater;
    public TextView commentCountView2;
    public j_2 tracker;
    public PlayerActivity hostActivity;
    public ImageView playPauseIcon;
    public ConstraintLayout rootLayout;
    public ImageView thumbnailView;
    public View overlayView3;
    public boolean metricsEnabled = false;
    public String currentTag = "";
    public float duration = 0.0F;
    public float durationThreshold = 0.0F;
    public int rewindSeconds = 15;
    public YouTubePlayerSeekBar seekBar = null;
    public ad.e_2 youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    public vc.g_2 customUi = null;
    public Handler handler = new Handler();
    public int pendingSeek = 0;
    public boolean commentsLocked = false;
    public String autoPlayMode = "down";
    public boolean repeatEnabled = false;
    public boolean autoPlayEnabled = true;
    public boolean fadeStarted = false;
    public boolean commentsEnabled = false;
    public int currentIndex2 = 0;
    public int adDurationSeconds = 30;
    public boolean bannerActive = false;
    public boolean adPending = false;
    public int adMode = 2;
    public int bannerAdType = 2;
    public long adDelayMillis = 10000L;
    public int remainingSeconds = 0;
    public int lastSecond = 0;
    public boolean adShown = false;
    public BottomSheetDialog bottomSheetDialog = null;
    public float bannerScale = 0.1F;
    public int intervalSeconds = 15;
    public int elapsedSeconds = 0;
    public boolean idleCheckEnabled = false;
    public boolean pendingSync = true;
    public State currentState = null;
    public int likesMode = 0;
    public int dislikesMode = 0;
    public boolean effectsAllowed = false;
    public boolean effectsEnabled = true;
    public String playerGifUrl = "";
    public boolean bottomAllowed = true;
    public RecyclerView commentsList = null;
    public ArrayList<State> states = new ArrayList<>();
    public boolean recommendationsEnabled = true;
    public ArrayList<PendingRequest> recommendItems = null;
    public LandscapeAdapter recommendAdapter = null;
    public Intent intent = null;
    public String blogId = "";
    public boolean panelVisible = false;
    public boolean fromMainActivity = false;
    public JSONArray stickerPacks = null;
    public ad.d_2 playerState = ad.d_2.UNSTARTED;
    public boolean loadOverlayVisible = true;
    public VideoSwiperAdapter playlistAdapter = null;
    public String adPosition = "";
    public boolean startedOnce = false;
    public boolean replayPending = false;
    public boolean isReloading = false;
    public float maxSeconds = 10.0F;
    public boolean isCommentsOpen = false;
    public int currentRound = 1;
    public int maxSkip = 5;
    public int baseStep = 1;
    public int nextCheckpoint = 0;
    public boolean customPrefEnabled = true;
    public float dimAlpha = 0.4F;
    public boolean ecoTraffic = true;
    public boolean finishAfterAd = false;

    //Player creation
    public final void initPlayer() {
        playerView = (YouTubePlayerView) findViewById(R.id.ytPlayer);
        // The view is registered as a lifecycle observer so that it follows the activity's
        // lifecycle.
        getLifecycle().addObserver(playerView);
        bd.a_2 listener = new bd.a_2() {
            @Override
            public final void b(ad.e_2 youTubePlayer, String videoId) {
                PlayerActivity host = PlayerActivity.this;
                if (host.fadeStarted) {
                    host.fadeStarted = false;
                    host.playerView.clearAnimation();
                }
                PlayerActivity inst = PlayerActivity.this;
                // Resetting both to baseStep makes the first check of a new video happen on the
                // next counted second.
                inst.nextCheckpoint = inst.currentRound = inst.baseStep;
            }

            @Override
            public final void c(ad.e_2 youTubePlayer, float second) {
                int floor = (int) second;
                PlayerActivity host = PlayerActivity.this;
                int last = host.lastSecond;
                // resynchronise the counter after a seek or a skipped tick
                if (last - floor > 1 || floor - last > 1) {
                    host.lastSecond = floor + 1;
                }
                if (floor == host.lastSecond) {
                    host.remainingSeconds++;
                    host.elapsedSeconds++;
                    host.lastSecond++;
                    // Checks run every currentRound seconds, not every second. With baseStep 1
                    // they run each second; once an ad overlay has shown, the stride becomes
                    // maxSkip (5), and it returns to baseStep within 5 seconds of
                    // durationThreshold.
                    if (host.lastSecond >= host.nextCheckpoint) {
                        host.nextCheckpoint = host.lastSecond + host.currentRound;
                        if (host.adShown) {
                            host.currentRound = host.maxSkip;
                            host.adShown = false;
                            // Removing before posting keeps a single pending adController, so
                            // repeated checkpoints never stack several 3 s callbacks.
                            host.handler.removeCallbacks(host.adController);
                            host.handler.postDelayed(host.adController, 3000L);
                        }
                        // While the panel is visible, ad and idle checks are skipped, but the
                        // checkpoint still moves on.
                        if (!host.panelVisible) {
                            // An ad is due only when the banner is active, at least
                            // adDurationSeconds (30) have been counted, none is already pending,
                            // and more than 20 seconds of the video remain. For a 60 second video,
                            // that means lastSecond must be below 40.
                            if (host.bannerActive && host.remainingSeconds >= host.adDurationSeconds && !host.adPending
                                    && host.lastSecond < host.duration - 20.0F) {
                                if (host.replayPending) {
                                    host.replayPending = false;
                                    host.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            PlayerActivity.this.playerLayout.animate().translationX(0.0f);
                                        }
                                    });
                                }
                                if (host.commentsEnabled) {
                                    // With comments enabled, no ad starts; the count drops by 10
                                    // instead, so the next attempt comes 10 counted seconds later
                                    // (30 becomes 20 and needs 10 more).
                                    host.remainingSeconds = host.remainingSeconds - 10;
                                } else {
                                    if (host.adPosition.equals("aya_btm") && host.bottomAllowed) {
                                        host.remainingSeconds = 0;
                                        // adPending blocks any further trigger in this method
                                        // until it is cleared, and it also keeps the thumbnail
                                        // hidden on pause.
                                        host.adPending = true;
                                        Dialog dialog = host.bottomSheetDialog;
                                        // If the sheet is already open, only the auto-skip timer
                                        // is restarted, at intervalSeconds * 1000 ms (15 s gives
                                        // 15000). The request task is cancelled so the two do not
                                        // overlap.
                                        if (dialog != null && dialog.isShowing()) {
                                            host.handler.removeCallbacks(host.adRequester);
                                            host.handler.removeCallbacks(host.autoSkipTask);
                                            host.handler.postDelayed(host.autoSkipTask, host.intervalSeconds * 1000);
                                        } else {
                                            host.showBottomSheet();
                                        }
                                    } else {
                                        host.remainingSeconds = 0;
                                        host.adPending = true;
                                        new AdLoadTask().execute(new Void[0]);
                                    }
                                }
                            }
                            if (host.idleCheckEnabled && host.elapsedSeconds >= host.intervalSeconds) {
                                host.elapsedSeconds = 0;
                                host.runIdleCheck();
                            }
                        }
                        // fadeStarted makes the fade run once per video; it is cleared, and the
                        // animation removed, in the callback above.
                        if (second >= host.durationThreshold && !host.fadeStarted) {
                            host.fadeStarted = true;
                            Animation anim = new AlphaAnimation(1.0f, 0.0f);
                            // This is normally 5, giving a 5000 ms fade. The fade is skipped when
                            // the gap truncates to 1 or less, for example when the duration is
                            // still 0 and the threshold is -5.
                            int duration1 = (int) (host.duration - host.durationThreshold);
                            if (duration1 > 1) {
                                anim.setDuration(duration1 * 1000L);
                                anim.setFillAfter(true);
                                host.playerView.startAnimation(anim);
                            }
                        } else if (second >= host.durationThreshold - 5.0F) {
                            host.currentRound = host.baseStep;
                        }
                    }
                }
            }

            @Override
            public final void e(ad.e_2 youTubePlayer, float duration) {
                PlayerActivity host = PlayerActivity.this;
                host.duration = duration;
                // The fade starts 5 seconds before the end. A 120 s video gives a threshold of 115
                // and a fade of 115 to 120.
                host.durationThreshold = duration - 5.0F;
            }

            @Override
            public final void g(ad.e_2 youTubePlayer, ad.c_2 error) {
                PlayerActivity host = PlayerActivity.this;
                String errorString = error.toString();
                if (errorString.contains("VIDEO_NOT_PLAYABLE")) {
                    Toast.makeText(host.hostActivity, R.string.error_load_Video, Toast.LENGTH_SHORT).show();
                    host.closePlayer();
                } else if (errorString.contains("HTML_5_PLAYER")) {
                    host.handler.removeCallbacks(host.hideRunnable2);
                    PlayerActivity.retryPlayback(host, "video");
                }
            }

            @Override
            public final void h(ad.e_2 player) {
                PlayerActivity host = PlayerActivity.this;
                // The player is ready, so the 12 s retry posted by a failed initialisation is
                // cancelled.
                host.handler.removeCallbacks(host.playerListener);
                // apply the saved player scale
                float scale = host.prefs.getFloat("SCALE 3 VALUE", 1.0f);
                // Only a saved scale other than 1 and no larger than 1.5 is applied; larger values
                // are ignored.
                if (scale != 1.0f && scale <= 1.5f) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) host.playerView.getLayoutParams();
                    params.R = scale;
                    params.S = scale;
                }

                host.youTubePlayer = player;
                player.d(host.tracker = new j_2());
                host.customUi = new vc.g_2(host.playerView, host.youTubePlayer);
                vc.g_2 playerUi = host.customUi;
                playerUi.o.h = true;
                playerUi.f.setVisibility(View.INVISIBLE);
                host.playerView.setCustomPlayerUi(host.customUi.c);

                //remote settings fetching
                try {
                    host.metricsEnabled = MainActivity2.remoteConfig.getBoolean("ya_mtrc");
                    MainActivity2.remoteConfig.getInt("rat_tmout");
                    host.likesMode = MainActivity2.remoteConfig.getInt("lk_vers");
                    host.dislikesMode = MainActivity2.remoteConfig.getInt("dlk_vers");
                    host.adMode = MainActivity2.remoteConfig.getInt("da_vers");
                    host.adDelayMillis = MainActivity2.remoteConfig.getInt("da_tmout");
                    host.bannerAdType = MainActivity2.remoteConfig.getInt("dab_vers");
                    host.effectsAllowed = MainActivity2.remoteConfig.getBoolean("effects");
                    MainActivity2.remoteConfig.getString("effect_value");
                    host.playerGifUrl = MainActivity2.remoteConfig.getString("player_gif");
                    // Half the remote ad delay, in seconds: 10000 ms gives 5.0.
                    host.maxSeconds = host.adDelayMillis / 2.0F / 1000.0F;
                } catch (Exception e) {
                    // Any failure reading remote values closes the player; the values read before
                    // the failure are kept.
                    host.closePlayer();
                }

                host.looksFrame = host.findViewById(R.id.looksFrame);
                host.looksValueView = (TextView) host.findViewById(R.id.looksValueTV);
                host.overlayView3 = host.findViewById(R.id.ytSeekbarFrame);
                host.seekBar = (YouTubePlayerSeekBar) host.findViewById(R.id.ytSeekbar);
                host.seekBar.setYoutubePlayerSeekBarListener(new SeekListener(host));
                host.youTubePlayer.d(host.seekBar);

                // runnables used by the player and ad logic
                host.adController = new FadeOutRunnable(host);
                host.helperTask = new EmptyRunnable();
                host.adLoadTimeoutTask = new RestartRunnable(host);
                host.adShowTask = new RelaunchRunnable(host);
                host.adFailTask = new RemoveOverlayTask(host);
                host.hideRunnable = new PlayerResetTask2(host);
                host.qualityAction = new PlayerStartRunnable(host);
                host.adLoader = new PlayerRefreshRunnable(host);
                host.adRequester = new PlayerStopRunnable(host);
                host.autoSkipTask = new PlayerRefreshTask(host);

                host.commentButton = (ImageView) host.findViewById(R.id.commIV);
                host.commentCountView2 = (TextView) host.findViewById(R.id.commValueTV);
                host.hideRunnable2 = new PlayerVideoRunnable(host);
                host.rewindSeconds = host.prefs.getInt("REWIND VALUE", host.rewindSeconds);
                // Saved rewind values are capped at 20 seconds; smaller ones, including 0 or
                // negative, pass through.
                if (host.rewindSeconds > 20) host.rewindSeconds = 20;
                host.effectsEnabled = host.prefs.getBoolean("EFFECTS", host.effectsEnabled);
                host.autoPlayMode = host.prefs.getString("AUTO PLAY VALUE", host.autoPlayMode);
                PlayerActivity.classicStyle = host.prefs.getBoolean("CLASSIC STYLE", PlayerActivity.classicStyle);
                host.repeatEnabled = host.prefs.getBoolean("REPEAT", host.repeatEnabled);
                host.recommendationsEnabled = host.prefs.getBoolean("RECCOMENDATIONS", host.recommendationsEnabled);
                host.customPrefEnabled = host.prefs.getBoolean(host.getResources().getString(R.string.pref_code_1), host.customPrefEnabled);
                host.ecoTraffic = host.prefs.getBoolean("ECO TRAFFIC", host.ecoTraffic);
                //bottom part for related items
                String title = "";
                TextView textView = (TextView) host.bottomPanel.findViewById(R.id.rekTitle);
                if (host.intent != null) {
                    try {
                        String type = host.intent.getStringExtra("type");
                        String value = host.intent.getStringExtra("value");
                        // A missing "type" extra makes the String switch throw
                        // NullPointerException, which leaves the title empty.
                        switch (type) {
                            case "mark":
                                title = host.getResources().getString(R.string.favorites) + ":";
                                break;
                            case "tape":
                                title = host.getResources().getString(R.string.other_videos) + "  " + value + ":";
                                break;
                            case "search":
                                title = host.getResources().getString(R.string.search_query) + "  '" + value + "':";
                                break;
                            default:
                                break;
                        }
                    } catch (Exception ignored) {
                        title = "";
                    }
                }
                // The tag keeps the title even when recommendations are off and the text is not
                // set.
                textView.setTag(title);
                if (host.recommendationsEnabled) {
                    textView.setText(title);
                }
                host.commentsList = (RecyclerView) host.bottomPanel.findViewById(R.id.recRek);

                host.recommendItems = new ArrayList<>();
                for (State state : host.states) {
                    int thumbnailSize = PlayerActivity.imageSize / 4;
                    host.recommendItems.add(new PendingRequest(host.handler, state.getId(), state.getItemTitle(), state.getItemDate(), state.getDuration()));
                }
                // selectedIndex must be a valid position in states; an empty list or an
                // out-of-range index throws here.
                host.recommendItems.get(PlayerActivity.selectedIndex).done = true;
                host.setupRecommendations();

                host.swiperPager = (ViewPager2) host.findViewById(R.id.swiperVP);
                // One neighbouring page on each side is kept built for quick swipes.
                host.swiperPager.setOffscreenPageLimit(1);
                host.playlistAdapter = new VideoSwiperAdapter(host.handler, host, host.recommendItems);
                host.swiperPager.setAdapter(host.playlistAdapter);
                host.swiperPager.b(new PlayerPageListener(host));
                // Jumps straight to the selected item without a smooth scroll.
                PlayerActivity.this.swiperPager.d(PlayerActivity.selectedIndex, false);

                PlayerActivity inst = PlayerActivity.this;
                if (inst.effectsAllowed && inst.effectsEnabled) {
                    PlayerActivity.startEffects(inst);
                }
            }

            @Override
            public final void j(ad.e_2 youTubePlayer, ad.d_2 state) {
                PlayerActivity host = PlayerActivity.this;
                host.playerState = state;
                if (state == ad.d_2.ENDED) {
                    // Comments mode and repeat mode both fall through to replaying the current
                    // video.
                    if (!host.commentsEnabled && !host.repeatEnabled) {
                        // Setting lastSecond to 1 makes the next video's early ticks resync
                        // through the jump check.
                        host.lastSecond = 1;
                        if (host.autoPlayEnabled && !host.autoPlayMode.equals("off")) {
                            if (host.autoPlayMode.equals("up") && PlayerActivity.autoPlayUpEnabled) {
                                host.hideThumbnail();
                                host.handler.postDelayed(host.adController, 3000L);
                                // "up" mode sends message 1112 and "down" mode sends 1113 to the
                                // handler; each is used only when its static flag allows it.
                                host.handler.sendEmptyMessage(1112);
                                return;
                            }
                            if (host.autoPlayMode.equals("down") && PlayerActivity.autoPlayDownEnabled) {
                                host.hideThumbnail();
                                host.handler.postDelayed(host.adController, 3000L);
                                host.handler.sendEmptyMessage(1113);
                                return;
                            }
                        }
                        // With autoplay off, or the chosen direction not allowed, the player
                        // closes at the end.
                        host.closePlayer();
                        return;
                    }
                    // repeat the current video
                    host.lastSecond = 1;
                    host.hideThumbnail();
                    host.handler.postDelayed(host.adController, 3000L);
                    if (host.currentState != null) {
                        // hideRunnable2 runs only if playback does not reach PLAYING within 12 s,
                        // because PLAYING removes it.
                        host.handler.postDelayed(host.hideRunnable2, 12000L);
                        host.youTubePlayer.g(host.currentState.getId(), 0.0F);
                    }
                    return;
                }
                if (state == ad.d_2.PAUSED) {
                    host.hideThumbnail();
                    // A fully transparent view stays transparent; only a visible one is dimmed.
                    if (host.playerView.getAlpha() != 0.0f) {
                        host.playerView.setAlpha(host.dimAlpha);
                    }
                    host.playPauseIcon.setImageDrawable(host.getResources().getDrawable(android.R.drawable.ic_media_play));
                    // While comments are open, pausing does not bring back the thumbnail.
                    if (host.isCommentsOpen) {
                        return;
                    }
                    if (!host.adPending) {
                        host.showThumbnail();
                    }
                } else if (state == ad.d_2.PLAYING) {
                    host.handler.removeCallbacks(host.hideRunnable2);
                    host.playPauseIcon.setImageDrawable(host.getResources().getDrawable(android.R.drawable.ic_media_pause));
                    // Full opacity is restored only from the exact pause dim, so other alpha
                    // values are left as they are.
                    if (host.playerView.getAlpha() == host.dimAlpha) {
                        host.playerView.setAlpha(1.0f);
                    }
                    host.isReloading = false;
                    // A visible overlay at playback start sets adShown, which at the next
                    // checkpoint widens the check stride and posts adController after 3 s.
                    if (host.adOverlay.getVisibility() == View.VISIBLE) {
                        host.adShown = true;
                    }
                    // This block runs on the first PLAYING state only; later PLAYING states only
                    // apply a pending sync.
                    if (!host.startedOnce) {
                        host.startedOnce = true;
                        if (host.loadOverlayVisible) {
                            host.loadOverlayVisible = false;
                            try {
                                View loadOverlay = host.rootLayout.findViewById(R.id.loadImageFrame);
                                host.rootLayout.removeView(loadOverlay);
                            } catch (Exception ignored) {
                            }
                        }
                        host.playerView.clearAnimation();
                        if (host.pendingSync) {
                            host.applyPendingSync();
                        }
                        // move the "playing" mark to the newly selected item
                        try {
                            // The "playing" mark moves from the old item to the selected one in
                            // both adapters. Errors, such as an index beyond the list, are ignored
                            // and leave currentIndex2 unchanged.
                            if (host.currentIndex2 != PlayerActivity.selectedIndex) {
                                host.recommendItems.get(host.currentIndex2).done = false;
                                host.playlistAdapter.notifyItemChanged(host.currentIndex2);
                                host.recommendItems.get(PlayerActivity.selectedIndex).done = true;
                                host.playlistAdapter.notifyItemChanged(PlayerActivity.selectedIndex);
                                if (host.recommendationsEnabled) {
                                    host.recommendAdapter.notifyItemChanged(host.currentIndex2);
                                    host.recommendAdapter.notifyItemChanged(PlayerActivity.selectedIndex);
                                    host.bottomPanel.setVisibility(View.GONE);
                                }
                                host.currentIndex2 = PlayerActivity.selectedIndex;
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (host.pendingSync) {
                        host.applyPendingSync();
                    }
                }
            }
        };
        try {
            cd.a_2.a_3 builder = new cd.a_2.a_3();
            builder.a(0, "controls");
            builder.a(3, "iv_load_policy");
            cd.a_2 options = new cd.a_2(builder.a);
            YouTubePlayerView view = playerView;
            // This exception is caught below like any other initialisation error, so it also leads
            // to a retry.
            if (view.e) {
                throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
            }
            view.d.f(listener, true, options);
        } catch (Exception ignored) {
            getResources().getString(R.string.error_code_2);
            try {
                playerView.f();
            } catch (Exception ignored2) {
            }
            // On failure the view is released and a retry is posted in 12 s. initPlayer is then
            // called again immediately.
            handler.postDelayed(playerListener, 12000L);
            showStatus(getResources().getString(R.string.reconnecting_2));
            initPlayer();
        }
    }
}
