/*
 * On each page selection the listener resets the activity's playback and ad timers, makes the
 * chosen state current and, when that state's blog id differs from the held adConfig, resolves a
 * fresh copy of that blogger's settings and writes them into many activity fields. The "bv" mode
 * copies a whole blogger found by id. The "ib" mode takes ad settings from the first listed
 * blogger and identity and actions from the video's own blogger. The page's title, date and link
 * are then filled and navigation limits set. Finally the video is loaded or an ad path is chosen
 * from counters. All state lives on the activity and on MainActivity2 statics; the listener holds
 * none of its own.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;


import com.zenlabex.blogvlog.Blogger_NP;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

// Page-change callback of the player's pager: applies the blogger config of the
// selected video, fills the page views and schedules ads.
public final class PlayerPageListener extends ViewPager2.OnPageChangeCallback {

    public final PlayerActivity activity;

    public PlayerPageListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        
        // When loadOverlayVisible is true this reset is skipped entirely: timers keep running, the
        // player is not paused and adLoadCount is not incremented, so that selection does not
        // count toward the ad thresholds checked at the end.
        if (!this.activity.loadOverlayVisible) {
            this.activity.cancelAdTimers();
            this.activity.hideAnswerPanel();
            this.activity.fadeStarted = false;
            this.activity.elapsedSeconds = 0;
            PlayerActivity.lastError = "load";
            this.activity.youTubePlayer.pause();
            
            this.activity.lastSecond = 1;
            // Both directions are switched off during the change and recomputed from the list size
            // near the end of this method.
            PlayerActivity.autoPlayUpEnabled = false;
            PlayerActivity.autoPlayDownEnabled = false;
            // Counts selections made outside the load overlay. If it stood at 2 and
            // minCountThreshold is 3, this selection makes it 3 and an ad branch at the end can
            // fire.
            this.activity.adLoadCount++;
            this.activity.adShowCount = this.activity.adShowCount + 0;
            this.activity.bottomPanel.setVisibility(View.GONE);
            
            // idleCheckEnabled and spvEnabled still hold the previous video's values here, because
            // the new config is applied only further down.
            if (this.activity.idleCheckEnabled && !this.activity.spvEnabled) {
                PlayerActivity.destroyBannerAds(this.activity);
            }
        }
        
        PlayerActivity.selectedIndex = position;
        this.activity.videoPosition = position;
        // Every later step reads currentState; position must be a valid index into states, or get
        // throws IndexOutOfBoundsException.
        this.activity.currentState = this.activity.states.get(position);
        this.activity.selectCurrentVideo();
        
        this.activity.overlayView3.setAlpha(1f);
        
        // Undoes the sideways shift applied for the "aya_cnt" layout further down, so each page
        // starts from translation 0 before it may be re-applied for the new video.
        if (this.activity.panelVisible) {
            this.activity.panelVisible = false;
            this.activity.playerLayout.animate().translationX(0f);
        }
        
        // Reset values
        this.activity.startedOnce = false;
        // playStarted becomes true again below only for the two "aya" positions.
        this.activity.playStarted = false;
        
        // Settings are re-resolved only when the video's blog differs from the held config, so
        // consecutive videos of one blogger keep the config and every flag derived from it. A null
        // config, or one whose id stayed empty, forces resolution on each selection.
        if (this.activity.adConfig == null || !this.activity.currentState.getBlogId().equals(this.activity.adConfig.getId())) {
            // The index arrays belong to the previous blogger and are dropped with it.
            this.activity.adIndexes = null;
            this.activity.pendingIndexes = null;
            ArrayList<Blogger_NP> bloggers = MainActivity2.bloggerList;
            
            // In "bv" mode a full copy is built with the copying constructor, so setters on
            // adConfig act on a separate object. Lookup order is the current blogger, then
            // MainActivity2.defaultBlogger, then a scan of bloggerList.
            if (this.activity.appAbbr.equals("bv")) {
                if (this.activity.currentState.getBlogId().equals(MainActivity2.currentBlogger.getId())) {
                    this.activity.adConfig = new Blogger_NP(MainActivity2.currentBlogger.getId(), MainActivity2.currentBlogger.getPos(), 
                            MainActivity2.currentBlogger.isEnable(), MainActivity2.currentBlogger.getName(), MainActivity2.currentBlogger.getAvatar(), 
                            MainActivity2.currentBlogger.getDa_prvd(), MainActivity2.currentBlogger.getDa_var(), MainActivity2.currentBlogger.isDa_reach(), 
                            MainActivity2.currentBlogger.getDa_rch_arr_dv(), MainActivity2.currentBlogger.getDa_rch_arr_bl(), MainActivity2.currentBlogger.getDa_who(), 
                            MainActivity2.currentBlogger.getDa_type(), MainActivity2.currentBlogger.getDa_count(), MainActivity2.currentBlogger.getDa_tmout(), 
                            MainActivity2.currentBlogger.getDa_arr_dv(), MainActivity2.currentBlogger.getDa_arr_bl(), MainActivity2.currentBlogger.getDab_sz(), 
                            MainActivity2.currentBlogger.getDab_var(), MainActivity2.currentBlogger.isDab_reach(), MainActivity2.currentBlogger.getDab_rch_arr_dv(), 
                            MainActivity2.currentBlogger.getDab_rch_arr_bl(), MainActivity2.currentBlogger.getDab_who(), MainActivity2.currentBlogger.getDab_tmout(), 
                            MainActivity2.currentBlogger.getDab_arr_dv(), MainActivity2.currentBlogger.getDab_arr_bl(), MainActivity2.currentBlogger.getActions(), 
                            MainActivity2.currentBlogger.getBases_fb());
                    // isOwnVideo is set true only on this path; the default-blogger path leaves it
                    // unchanged and the scan path sets it false.
                    this.activity.isOwnVideo = true;
                    this.activity.database = MainActivity2.baseDbFour;
                    this.activity.fallbackDatabaseRef = MainActivity2.baseDbFive;
                } else if (MainActivity2.defaultBlogger != null && this.activity.currentState.getBlogId().equals(MainActivity2.defaultBlogger.getId())) {
                    this.activity.adConfig = new Blogger_NP(MainActivity2.defaultBlogger.getId(), MainActivity2.defaultBlogger.getPos(), 
                            MainActivity2.defaultBlogger.isEnable(), MainActivity2.defaultBlogger.getName(), MainActivity2.defaultBlogger.getAvatar(), 
                            MainActivity2.defaultBlogger.getDa_prvd(), MainActivity2.defaultBlogger.getDa_var(), MainActivity2.defaultBlogger.isDa_reach(), 
                            MainActivity2.defaultBlogger.getDa_rch_arr_dv(), MainActivity2.defaultBlogger.getDa_rch_arr_bl(), MainActivity2.defaultBlogger.getDa_who(), 
                            MainActivity2.defaultBlogger.getDa_type(), MainActivity2.defaultBlogger.getDa_count(), MainActivity2.defaultBlogger.getDa_tmout(), 
                            MainActivity2.defaultBlogger.getDa_arr_dv(), MainActivity2.defaultBlogger.getDa_arr_bl(), MainActivity2.defaultBlogger.getDab_sz(), 
                            MainActivity2.defaultBlogger.getDab_var(), MainActivity2.defaultBlogger.isDab_reach(), MainActivity2.defaultBlogger.getDab_rch_arr_dv(), 
                            MainActivity2.defaultBlogger.getDab_rch_arr_bl(), MainActivity2.defaultBlogger.getDab_who(), MainActivity2.defaultBlogger.getDab_tmout(), 
                            MainActivity2.defaultBlogger.getDab_arr_dv(), MainActivity2.defaultBlogger.getDab_arr_bl(), MainActivity2.defaultBlogger.getActions(), 
                            MainActivity2.defaultBlogger.getBases_fb());
                    this.activity.database = MainActivity2.baseDbFour;
                    this.activity.fallbackDatabaseRef = MainActivity2.baseDbFive;
                } else {
                    // Starting from null lets the later check tell whether any listed blogger
                    // matched; with no match adConfig stays null and handleMissingConfig runs
                    // further down.
                    this.activity.adConfig = null;
                    this.activity.isOwnVideo = false;
                    
                    for(Blogger_NP item : bloggers) {
                        if (item.getId().equals(this.activity.currentState.getBlogId())) {
                            this.activity.adConfig = new Blogger_NP(item.getId(), item.getPos(), item.isEnable(), item.getName(), item.getAvatar(), 
                                    item.getDa_prvd(), item.getDa_var(), item.isDa_reach(), item.getDa_rch_arr_dv(), item.getDa_rch_arr_bl(), item.getDa_who(), 
                                    item.getDa_type(), item.getDa_count(), item.getDa_tmout(), item.getDa_arr_dv(), item.getDa_arr_bl(), item.getDab_sz(), 
                                    item.getDab_var(), item.isDab_reach(), item.getDab_rch_arr_dv(), item.getDab_rch_arr_bl(), item.getDab_who(), item.getDab_tmout(), 
                                    item.getDab_arr_dv(), item.getDab_arr_bl(), item.getActions(), item.getBases_fb());
                            // The first matching id wins; later entries with the same id are not
                            // looked at.
                            break;
                        }
                    }
                    
                    if (this.activity.adConfig != null) {
                        this.activity.database = MainActivity2.baseDbFour;
                        this.activity.fallbackDatabaseRef = MainActivity2.baseDbFive;
                    }
                }
                
                if (this.activity.adConfig != null) {
                    // Config parameters for the currently playing video
                    String daVar = this.activity.adConfig.getDa_var();
                    // "full" enables ads and the banner, "true" enables ads only and "false"
                    // disables both; any other value leaves both flags as the previous config set
                    // them.
                    if (!daVar.equals("false")) {
                        switch (daVar) {
                            case "full":
                                this.activity.adsEnabled2 = true;
                                this.activity.bannerActive = true;
                                break;
                            case "true":
                                this.activity.adsEnabled2 = true;
                                this.activity.bannerActive = false;
                                break;
                        }
                        MainActivity2.currentBlogger.getDa_who();
                    } else {
                        this.activity.adsEnabled2 = false;
                        this.activity.bannerActive = false;
                    }

                    String dabVar = this.activity.adConfig.getDab_var();
                    // Any dabVar other than "false" turns idleCheckEnabled on; "sample" stops
                    // there and other values are searched for substrings. Example: "hard_alpha5"
                    // sets finishAfterAd and alpha 0.5, "plain" sets alpha 1, and "alpha9" matches
                    // none of the three levels and leaves the alpha unchanged.
                    if (!dabVar.equals("false")) {
                        this.activity.idleCheckEnabled = true;
                        if (!dabVar.equals("sample")) {
                            // This method only sets finishAfterAd to true and does not set it back
                            // to false for a later config without "hard".
                            if (dabVar.contains("hard"))  this.activity.finishAfterAd = true;
                            if (dabVar.contains("alpha")) {
                                if (dabVar.contains("alpha7")) this.activity.ayaButtonsFrame.setAlpha(0.7f);
                                else if (dabVar.contains("alpha5")) this.activity.ayaButtonsFrame.setAlpha(0.5f);
                                else if (dabVar.contains("alpha3")) this.activity.ayaButtonsFrame.setAlpha(0.3f);
                            } else {
                                this.activity.ayaButtonsFrame.setAlpha(1f);
                            }
                        }
                    } else {
                        this.activity.idleCheckEnabled = false;
                    }

                    // da_tmout, da_count and dab_tmout must be integer strings; Integer.parseInt
                    // throws NumberFormatException otherwise and the rest of this callback does
                    // not run. Only the banner scale is guarded, and an unparsable value there
                    // keeps the previous bannerScale.
                    this.activity.adDurationSeconds = Integer.parseInt(this.activity.adConfig.getDa_tmout());
                    this.activity.minCountThreshold = Integer.parseInt(this.activity.adConfig.getDa_count());
                    try { this.activity.bannerScale = Float.parseFloat(this.activity.adConfig.getDab_sz()); } catch (Exception ignored) {}
                    this.activity.adIdParts = this.activity.adConfig.getDa_arr_dv();
                    this.activity.blAdSlots = this.activity.adConfig.getDa_arr_bl();
                    this.activity.bannerUnitIdsA = this.activity.adConfig.getDab_arr_dv();
                    this.activity.bannerUnitIdsB = this.activity.adConfig.getDab_arr_bl();
                    this.activity.intervalSeconds = Integer.parseInt(this.activity.adConfig.getDab_tmout());
                    // adPosition selects the load and ad path at the end of this method:
                    // "aya_cnt", "aya_btm" or any other value.
                    this.activity.adPosition = this.activity.adConfig.getDa_prvd();
                    
                    // Flags
                    String actions = this.activity.adConfig.getActions();
                    // Flags are matched as substrings of one actions string. Example:
                    // "like,com2,fltr1" shows the like and comment frames, sets pageStep 2 and
                    // sort mode 1, hides dislike, menu and share, clears bookmarks and looks, and
                    // turns autoplay and repeat off. "auto" and "rpt" can only switch a feature
                    // off here, not on.
                    if (!actions.contains("auto")) {
                        this.activity.autoPlayEnabled = false;
                    }
                    
                    // A value such as "dislike" also contains "like", so it shows both frames.
                    if (actions.contains("like")) {
                        this.activity.playerLayout.findViewById(R.id.likeFrame).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.playerLayout.findViewById(R.id.likeFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("dis")) {
                        this.activity.playerLayout.findViewById(R.id.dislikeFrame).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.playerLayout.findViewById(R.id.dislikeFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("com")) {
                        this.activity.playerLayout.findViewById(R.id.commFrame).setVisibility(View.VISIBLE);
                        // "com1" is tested first; if neither number is present pageStep keeps its
                        // previous value. pageStep is a MainActivity2 static, shared by every user
                        // of that class.
                        if (actions.contains("com1")) {
                            MainActivity2.pageStep = 1;
                        } else if (actions.contains("com2")) {
                            MainActivity2.pageStep = 2;
                        }
                    } else {
                        this.activity.playerLayout.findViewById(R.id.commFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("mark")) {
                        this.activity.bookmarksEnabled = true;
                    } else {
                        this.activity.bookmarksEnabled = false;
                    }
                    
                    if (actions.contains("menu")) {
                        this.activity.findViewById(R.id.menuVideoIV).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.findViewById(R.id.menuVideoIV).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("share")) {
                        this.activity.findViewById(R.id.shareFrame).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.findViewById(R.id.shareFrame).setVisibility(View.GONE);
                    }
                    
                    // Without "fltr1" or "fltr2" commentSortMode keeps whatever value it had.
                    if (actions.contains("fltr")) {
                        if (actions.contains("fltr1")) {
                            this.activity.commentSortMode = 1;
                        } else if (actions.contains("fltr2")) {
                            this.activity.commentSortMode = 2;
                        }
                    }
                    
                    if (!actions.contains("rpt")) {
                        this.activity.repeatEnabled = false;
                    }

                    this.activity.looksEnabled = actions.contains("looks");
                }

            } else if (this.activity.appAbbr.equals("ib")) {
                // Ad settings come from the first blogger of the list
                Blogger_NP firstBlogger = bloggers.get(0);
                // bloggers.get(0) requires a non-empty bloggerList. The copy starts with empty id,
                // name, avatar and actions and position 0; those fields are filled from the
                // video's own blogger below, while the ad settings stay those of the first entry.
                this.activity.adConfig = new Blogger_NP("", 0, true, "", "", 
                        firstBlogger.getDa_prvd(), firstBlogger.getDa_var(), firstBlogger.isDa_reach(), 
                        firstBlogger.getDa_rch_arr_dv(), firstBlogger.getDa_rch_arr_bl(), firstBlogger.getDa_who(), 
                        firstBlogger.getDa_type(), firstBlogger.getDa_count(), firstBlogger.getDa_tmout(), 
                        firstBlogger.getDa_arr_dv(), firstBlogger.getDa_arr_bl(), firstBlogger.getDab_sz(), 
                        firstBlogger.getDab_var(), firstBlogger.isDab_reach(), firstBlogger.getDab_rch_arr_dv(), 
                        firstBlogger.getDab_rch_arr_bl(), firstBlogger.getDab_who(), firstBlogger.getDab_tmout(), 
                        firstBlogger.getDab_arr_dv(), firstBlogger.getDab_arr_bl(), 
                        "", // Actions
                        firstBlogger.getBases_fb());

                // Video of another blogger
                if (!this.activity.currentState.getBlogId().equals(MainActivity2.currentBlogger.getId())) {
                    // If no listed blogger matches, the config keeps an empty id and empty
                    // actions: every action frame is hidden, autoplay and repeat turn off, and the
                    // id comparison above fails on the next selection, so resolution runs again.
                    this.activity.isOwnVideo = false;
                    
                    for (Blogger_NP item : bloggers) {
                        if (item.getId().equals(this.activity.currentState.getBlogId())) {
                            // Only identity fields and actions come from the matched blogger; its
                            // own ad settings are not used.
                            this.activity.adConfig.setId(item.getId());
                            this.activity.adConfig.setPos(item.getPos());
                            this.activity.adConfig.setEnable(item.isEnable());
                            this.activity.adConfig.setName(item.getName());
                            this.activity.adConfig.setAvatar(item.getAvatar());
                            this.activity.adConfig.setActions(item.getActions());
                            break;
                        }
                    }
                    
                    if (this.activity.adConfig != null) {
                        this.activity.database = MainActivity2.baseDbFour;
                        // Unlike the "bv" path, "ib" also points activeDatabaseRef at the same
                        // reference as fallbackDatabaseRef.
                        this.activity.activeDatabaseRef = this.activity.fallbackDatabaseRef = MainActivity2.baseDbFive;
                    }
                    
                } else { // Video of the current blogger
                    // For the current blogger the same six fields come from
                    // MainActivity2.currentBlogger, and the video counts as own.
                    this.activity.adConfig.setId(MainActivity2.currentBlogger.getId());
                    this.activity.adConfig.setPos(MainActivity2.currentBlogger.getPos());
                    this.activity.adConfig.setEnable(MainActivity2.currentBlogger.isEnable());
                    this.activity.adConfig.setName(MainActivity2.currentBlogger.getName());
                    this.activity.adConfig.setAvatar(MainActivity2.currentBlogger.getAvatar());
                    this.activity.adConfig.setActions(MainActivity2.currentBlogger.getActions());
                    this.activity.isOwnVideo = true;
                    
                    this.activity.database = MainActivity2.baseDbFour;
                    this.activity.activeDatabaseRef = this.activity.fallbackDatabaseRef = MainActivity2.baseDbFive;
                }
                
                if (this.activity.adConfig == null) {
                    this.activity.handleMissingConfig();
                } else {
                    // Config parameters for the currently playing video
                    String daVar = this.activity.adConfig.getDa_var();
                    // The daVar, dabVar, timeout and actions rules below repeat the "bv" branch
                    // line for line, so a change to one branch has to be mirrored in the other.
                    if (!daVar.equals("false")) {
                        switch (daVar) {
                            case "full":
                                this.activity.adsEnabled2 = true;
                                this.activity.bannerActive = true;
                                break;
                            case "true":
                                this.activity.adsEnabled2 = true;
                                this.activity.bannerActive = false;
                                break;
                        }
                        MainActivity2.currentBlogger.getDa_who();
                    } else {
                        this.activity.adsEnabled2 = false;
                        this.activity.bannerActive = false;
                    }

                    String dabVar = this.activity.adConfig.getDab_var();
                    if (!dabVar.equals("false")) {
                        this.activity.idleCheckEnabled = true;
                        if (!dabVar.equals("sample")) {
                            if (dabVar.contains("hard")) this.activity.finishAfterAd = true;
                            if (dabVar.contains("alpha")) {
                                if (dabVar.contains("alpha7")) this.activity.ayaButtonsFrame.setAlpha(0.7f);
                                else if (dabVar.contains("alpha5")) this.activity.ayaButtonsFrame.setAlpha(0.5f);
                                else if (dabVar.contains("alpha3")) this.activity.ayaButtonsFrame.setAlpha(0.3f);
                            } else {
                                this.activity.ayaButtonsFrame.setAlpha(1f);
                            }
                        }
                    } else {
                        this.activity.idleCheckEnabled = false;
                    }

                    this.activity.adDurationSeconds = Integer.parseInt(this.activity.adConfig.getDa_tmout());
                    this.activity.minCountThreshold = Integer.parseInt(this.activity.adConfig.getDa_count());
                    try { this.activity.bannerScale = Float.parseFloat(this.activity.adConfig.getDab_sz()); } catch (Exception ignored) {}
                    this.activity.adIdParts = this.activity.adConfig.getDa_arr_dv();
                    this.activity.blAdSlots = this.activity.adConfig.getDa_arr_bl();
                    this.activity.bannerUnitIdsA = this.activity.adConfig.getDab_arr_dv();
                    this.activity.bannerUnitIdsB = this.activity.adConfig.getDab_arr_bl();
                    this.activity.intervalSeconds = Integer.parseInt(this.activity.adConfig.getDab_tmout());
                    this.activity.adPosition = this.activity.adConfig.getDa_prvd();
                    
                    // Flags
                    String actions = this.activity.adConfig.getActions();
                    if (!actions.contains("auto")) {
                        this.activity.autoPlayEnabled = false;
                    }
                    
                    if (actions.contains("like")) {
                        this.activity.playerLayout.findViewById(R.id.likeFrame).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.playerLayout.findViewById(R.id.likeFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("dis")) {
                        this.activity.playerLayout.findViewById(R.id.dislikeFrame).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.playerLayout.findViewById(R.id.dislikeFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("com")) {
                        this.activity.playerLayout.findViewById(R.id.commFrame).setVisibility(View.VISIBLE);
                        if (actions.contains("com1")) {
                            MainActivity2.pageStep = 1;
                        } else if (actions.contains("com2")) {
                            MainActivity2.pageStep = 2;
                        }
                    } else {
                        this.activity.playerLayout.findViewById(R.id.commFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("mark")) {
                        this.activity.bookmarksEnabled = true;
                    } else {
                        this.activity.bookmarksEnabled = false;
                    }
                    
                    if (actions.contains("menu")) {
                        this.activity.findViewById(R.id.menuVideoIV).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.findViewById(R.id.menuVideoIV).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("share")) {
                        this.activity.findViewById(R.id.shareFrame).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.findViewById(R.id.shareFrame).setVisibility(View.GONE);
                    }
                    
                    if (actions.contains("fltr")) {
                        if (actions.contains("fltr1")) {
                            this.activity.commentSortMode = 1;
                        } else if (actions.contains("fltr2")) {
                            this.activity.commentSortMode = 2;
                        }
                    }
                    
                    if (!actions.contains("rpt")) {
                        this.activity.repeatEnabled = false;
                    }
                    
                    this.activity.looksEnabled = actions.contains("looks");
                }
            }
            
            // Only a config loaded above is remembered and shown
            if (this.activity.adConfig != null
                    && (this.activity.appAbbr.equals("bv") || this.activity.appAbbr.equals("ib"))) {
                // The stored value is the same object as adConfig, and the default-blogger lookup
                // in the "bv" path reads it back on later selections.
                MainActivity2.defaultBlogger = this.activity.adConfig;
                
                // Load the blogger's avatar
                try {
                    // The avatar is center-cropped, shows the no-photo placeholder until loaded,
                    // is decoded as RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888, no
                    // alpha), is kept out of the disk cache and appears without a fade; any
                    // exception while building the request is printed and the page setup
                    // continues.
                    RequestBuilder ava = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.activity.appContext).load(this.activity.adConfig
                                    .getAvatar()).centerCrop()).placeholder(R.drawable.ic_no_photo)).format(DecodeFormat.PREFER_RGB_565))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate();
                    ava.into(this.activity.thumbnailView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs on every selection, including ones that kept the previous config; when it is null
        // the rest of the page setup below is skipped.
        if (this.activity.adConfig == null) {
            this.activity.handleMissingConfig();
        } else {
            // Fields are cleared first so the previous page's values do not remain when a source
            // leaves them unset or the database request fails.
            this.activity.countdownView.setText("");
            this.activity.countdownView.setTag("");
            this.activity.titleView.setText("");
            this.activity.dateText.setText("");
            
            // For "share", "mark" and "profile" sources the details are requested from the
            // database instead of read from currentState.
            if (!this.activity.sourceType.equals("share") && !this.activity.sourceType.equals("mark") 
                    && !this.activity.sourceType.equals("profile")) {
                
                // Transfer the rest of the information from the video to the page
                this.activity.titleView.setText(this.activity.currentState.getItemTitle());
                
                try {
                    // Line breaks in the stored date become spaces; any exception, such as a null
                    // date, leaves the field empty.
                    this.activity.dateText.setText(this.activity.currentState.getItemDate().replace("\n", " "));
                } catch (Exception e) {
                    this.activity.dateText.setText("");
                }
                
                // The link holds two parts joined by "~", and "~" alone means none. Example:
                // "Label~target" shows "Label" with tag "target", while "~target" shows "target".
                // split drops trailing empty parts, so links[1] exists only when text follows the
                // tilde.
                if (!this.activity.currentState.getLink().equals("~")) {
                    String[] links = this.activity.currentState.getLink().split("~");
                    if (!TextUtils.isEmpty(links[0]))
                        this.activity.countdownView.setText(links[0]);
                    else
                        this.activity.countdownView.setText(links[1]);
                    
                    this.activity.countdownView.setTag(links[1]);
                    this.activity.countdownView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.countdownView.setVisibility(View.GONE);
                }
            } else {
                // The path is built from the blog id and video id of currentState, and a
                // VideoInfoListener bound to this activity is passed in; any exception is
                // swallowed and the cleared fields stay empty.
                try {
                    // Request the video entry from the database
                    this.activity.database.c("base/" + this.activity.currentState.getBlogId() + "/videos_base")
                            .e(this.activity.currentState.getId())
                            .a(new VideoInfoListener(this.activity));
                } catch (Exception ignored) {}
            }
            
            // Stats are fetched only when likesMode is 2 and MainActivity2.currentUser is set;
            // every other case, including a null user, calls refreshCounters.
            if (this.activity.likesMode == 2 && MainActivity2.currentUser != null) {
                this.activity.fetchVideoStats();
            } else {
                this.activity.refreshCounters();
            }
            
            // Without bottomAllowed the layout's visibility is left as it was.
            if (this.activity.bottomAllowed) {
                this.activity.playerLayout.setVisibility(View.VISIBLE);
            }
            
            // Limit navigation by the size of the current list
            int totalVideos = 0;
            
            // Only "tape", "mark" and "search" count their states; for any other source
            // totalVideos stays 0.
            if (this.activity.sourceType.equals("tape") || this.activity.sourceType.equals("mark") || this.activity.sourceType
                    .equals("search")) {
                totalVideos = this.activity.states.size();
            }
            
            PlayerActivity.autoPlayUpEnabled = false;
            PlayerActivity.autoPlayDownEnabled = false;
            
            // Example: 5 videos at position 4 allow up only (4 < 4 fails), and position 0 allows
            // down only; a single video allows neither. With totalVideos 0 the down test "position
            // < -1" cannot hold, so other sources allow only up, and only past position 0.
            if (totalVideos != 1) {
                if (this.activity.videoPosition < totalVideos - 1) PlayerActivity.autoPlayDownEnabled = true;
                if (this.activity.videoPosition > 0) PlayerActivity.autoPlayUpEnabled = true;
            }
            
            // For positions other than the two "aya" ones, nothing in this method calls loadVideo.
            if (this.activity.adPosition.equals("aya_btm") || this.activity.adPosition.equals("aya_cnt")) {
                
                // The shift needs ads on and spvEnabled off. remainingSeconds is the ad duration
                // minus whole seconds already played: adDurationSeconds 30 and maxSeconds 12.7
                // give 30 - 12 = 18.
                if (this.activity.adPosition.equals("aya_cnt") && !this.activity.spvEnabled && this.activity.adsEnabled2) {
                    this.activity.panelVisible = true;
                    this.activity.playerLayout.animate().translationX(PlayerActivity.imageSize * 0.3f);
                    this.activity.remainingSeconds = this.activity.adDurationSeconds - (int) this.activity.maxSeconds;
                }
                
                this.activity.playStarted = true;
                
                if (this.activity.sourceType.equals("share")) {
                    // playbackRetryTask is posted 12 s ahead on both paths. Only the start time
                    // differs: shareStartTime for share, 0 otherwise.
                    this.activity.handler.postDelayed(this.activity.playbackRetryTask, 12000L); // 12 sec.
                    this.activity.youTubePlayer.loadVideo(this.activity.currentState.getId(), this.activity.shareStartTime);
                } else {
                    this.activity.handler.postDelayed(this.activity.playbackRetryTask, 12000L); // 12 sec.
                    this.activity.youTubePlayer.loadVideo(this.activity.currentState.getId(), 0f);
                }
            }
            
            // With "aya_btm" and bottomAllowed, playAdOrSample runs once adShowCount reaches
            // adDurationSeconds or adLoadCount reaches minCountThreshold, each only with
            // adsEnabled2 on and spvEnabled off. "aya_btm" without bottomAllowed falls through to
            // the next branch.
            if (this.activity.adPosition.equals("aya_btm") && this.activity.bottomAllowed) {
                if ((this.activity.adShowCount >= this.activity.adDurationSeconds && this.activity.adsEnabled2 && !this.activity.spvEnabled) || (this.activity.adLoadCount >= this.activity.minCountThreshold 
                        && this.activity.adsEnabled2 && !this.activity.spvEnabled)) {
                    this.activity.playAdOrSample();
                }
            } else if (!this.activity.adPosition.equals("aya_cnt")) {
                if (this.activity.adShowCount >= this.activity.adDurationSeconds && this.activity.adsEnabled2 && !this.activity.spvEnabled) {
                    this.activity.adPending = true;
                    this.activity.new AdLoadTask().execute();
                } else if (this.activity.adLoadCount >= this.activity.minCountThreshold && this.activity.adsEnabled2 && !this.activity.spvEnabled) {
                    this.activity.adPending = false;
                    this.activity.new AdLoadTask().execute();
                } else if (this.activity.adsEnabled2 && !this.activity.spvEnabled && this.activity.minCountThreshold == 1) {
                    this.activity.new AdLoadTask().execute();
                } else {
                    this.activity.resumePlayback();
                }
            }
        }
    }
    
    /**
     * Scroll progress and scroll state only reach the base class; all work happens on selection.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }
}
