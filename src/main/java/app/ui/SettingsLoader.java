/*
 * Handles the result of a read of a blog's settings. A failed read marks comments as not loaded
 * and refreshes the count. A successful read first drops stale results by requestCode, then fills
 * PlayerActivity fields from the "stns", "admins", "users_status" and "filter" sections, each
 * inside its own try so one failing section does not stop the next. It then starts a read of the
 * current user's blacklist entry and, for the blog owner or an admin whose post contains "dev" or
 * "sup", a read of the whole blacklist. finishUserInfo packs the activity fields into a new
 * MainActivity2.userComInfo and starts loadComments, either at the end of b or from the
 * whole-blacklist callback.
 */
package app.ui;

import android.text.TextUtils;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.UserComInfo;

import java.util.ArrayList;
import java.util.Arrays;

// reads the blog settings (stickers, admins, user statuses, filters, blacklist) and builds the shared comment info
public final class SettingsLoader implements xa.q_2 {
    /**
     * Holds the state this listener reads and writes; the anonymous listeners below capture it as
     * well.
     */
    public final PlayerActivity activity;

      /**
       * Used to build the blacklist path "base/<blogId>/settings/blacklist" and compared with the
       * current user's own blog id.
       */
      public final String blogId;

    /**
     * Identifies which load this listener belongs to. It is checked against isLatestRequest and
     * passed unchanged to loadComments.
     */
    public final int requestCode;

    public SettingsLoader(int requestCode, PlayerActivity activity, String blogId) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.blogId = blogId;
    }

    @Override
    public void a(xa.c_2 databaseError) {
        // On failure no UserComInfo is built and loadComments is not called. Only the loaded flags
        // are cleared and the count is refreshed.
        activity.commentsLoaded = false;
        MainActivity2.loadingBusy = false;
        activity.updateCommentCount();
    }

    @Override
    public void b(xa.b_2 base) {

        // A result for an older request returns before any field is touched, so a slow response
        // cannot overwrite data from a newer load.
        if (!activity.isLatestRequest(requestCode)) return;

        // The time is captured once, so every blacklist period check, including those in the later
        // async callbacks, compares against the moment this result arrived.
        final long now = System.currentTimeMillis();
        // This stays empty unless the current user appears in "admins" with a non-empty post. It
        // later drives the "adm" link rule and the isOwnBlog test.
        String userPost = "";

        // sticker flags
        try {
            xa.b_2 stns = base.a("stns");
            if (stns.f("sticker")) {
                // Boolean.parseBoolean is true only for "true", ignoring case. Any other text sets
                // false. The same value is mirrored into the static MainActivity2.pendingFlag.
                activity.isCommentsOpen = Boolean.parseBoolean(stns.a("sticker").e().toString());
                MainActivity2.pendingFlag = activity.isCommentsOpen;
            }
            if (stns.f("sticker_user")) {
                // This follows the same parsing rule as above, mirrored into
                // MainActivity2.historyLoaded. When a key is absent, the matching field keeps its
                // previous value.
                activity.isAdmin = Boolean.parseBoolean(stns.a("sticker_user").e().toString());
                MainActivity2.historyLoaded = activity.isAdmin;
            }
        } catch (Exception e) {
        }

        // admins and their posts
        try {
            xa.b_2 admins = base.a("admins");
            // Without a commentSheet, the admin data is skipped entirely and draftText, metaKeys
            // and responseJson stay as they were.
            if (activity.commentSheet != null) {
                xa.a_2 adminIter = admins.c();
                while (adminIter.c.hasNext()) {
                    kb.m_2 adminNode = (kb.m_2) adminIter.c.next();
                    xa.g_2 adminRef = adminIter.d.b.e(adminNode.a.c);
                    kb.i_2 adminSnap = kb.i_2.h(adminNode.b);
                    // The try is per entry, so a malformed admin is skipped and the loop continues
                    // with the next one.
                    try {
                        String adminId = adminRef.f().toString();
                        xa.g_2 postRef = adminRef.e("post");
                        kb.n postValue = adminSnap.c.b(new cb.l_2("post"));
                        String postText = new xa.b_2(postRef, kb.i_2.h(postValue)).e().toString();

                        // An admin with an empty post is ignored completely: it is not added to
                        // metaKeys and gets no responseJson entry.
                        if (!TextUtils.isEmpty(postText)) {
                            // Only the signed-in user's own entry sets commentsEnabled2 and
                            // draftText, and fills userPost.
                            if (MainActivity2.currentUser != null && MainActivity2.currentUser.getId().equals(adminId)) {
                                activity.commentsEnabled2 = true;
                                activity.draftText = postText;
                                userPost = postText;
                            }
                            // Ids are appended with a trailing "|" and metaKeys is not reset here.
                            // For example, admins "a" and "b" add "a|b|" onto whatever metaKeys
                            // already held.
                            activity.metaKeys = activity.metaKeys + adminId + "|";
                            activity.responseJson.put(adminId, postText);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }

        // user statuses
        try {
            xa.b_2 statuses = base.a("users_status");
            // This uses the same commentSheet guard as the admins block.
            if (activity.commentSheet != null) {
                xa.a_2 statusIter = statuses.c();
                while (statusIter.c.hasNext()) {
                    kb.m_2 statusNode = (kb.m_2) statusIter.c.next();
                    xa.g_2 statusRef = statusIter.d.b.e(statusNode.a.c);
                    kb.i_2 userSnap = kb.i_2.h(statusNode.b);
                    String userId = statusRef.f().toString();

                    xa.g_2 postRef = statusRef.e("status");
                    kb.n postValue = userSnap.c.b(new cb.l_2("status"));
                    String extraStatus = new xa.b_2(postRef, kb.i_2.h(postValue)).e().toString();

                    // Users with an empty status are left out of authorKeys and authorJson.
                    if (!TextUtils.isEmpty(extraStatus)) {
                        if (MainActivity2.currentUser != null && MainActivity2.currentUser.getId().equals(userId)) {
                            // Only the signed-in user's own status becomes draftTextAlt.
                            activity.draftTextAlt = extraStatus;
                        }
                        // This uses the same "id|" accumulation as metaKeys, without a reset.
                        activity.authorKeys += userId + "|";
                        activity.authorJson.put(userId, extraStatus);
                    }
                }
            }
        } catch (Exception e) {
        }

        // word filters, filter version and link policy
        try {
            xa.b_2 filter = base.a("filter");
            // String.valueOf turns a missing value into "null", and Boolean.valueOf then gives
            // false. So only "true" in any case enables the censor list.
            Boolean censorEnable = Boolean.valueOf(String.valueOf(filter.a("censor_enable").e()));
            if (censorEnable) {
                String censorValue = filter.a("censor_value").e().toString();
                if (!TextUtils.isEmpty(censorValue)) {
                    // Values are split on commas, so "a,b," yields ["a","b"] because trailing
                    // empty strings are dropped. The words go into both commentIds and the static
                    // searchTerms, and neither list is cleared before adding.
                    activity.commentIds.addAll(Arrays.asList(censorValue.split(",")));
                    if (MainActivity2.searchTerms == null) {
                        // searchTerms is created lazily, so whichever of the two filters runs
                        // first allocates it.
                        MainActivity2.searchTerms = new ArrayList<>();
                    }
                    MainActivity2.searchTerms.addAll(Arrays.asList(censorValue.split(",")));
                }
            }

            // The user filter follows the same enable rule and the same appending into both lists
            // as the censor filter.
            Boolean userEnable = Boolean.valueOf(String.valueOf(filter.a("user_enable").e()));
            if (userEnable) {
                String userValue = filter.a("user_value").e().toString();
                if (!TextUtils.isEmpty(userValue)) {
                    activity.commentIds.addAll(Arrays.asList(userValue.split(",")));
                    if (MainActivity2.searchTerms == null) {
                        MainActivity2.searchTerms = new ArrayList<>();
                    }
                    MainActivity2.searchTerms.addAll(Arrays.asList(userValue.split(",")));
                }
            }

            // Without "version", commentSortMode falls back to 1. A non-numeric value throws, and
            // the section's catch then skips the link policy below, leaving linksAllowed
            // unchanged.
            if (filter.a("version").b()) {
                activity.commentSortMode = Integer.parseInt(filter.a("version").e().toString());
            } else {
                activity.commentSortMode = 1;
            }

            if (filter.a("links").b()) {
                String linkMode = filter.a("links").e().toString();
                // With "all", links are allowed for everyone. With "adm", they are allowed only
                // when userPost is non-empty, meaning the signed-in user is an admin with a post.
                // Any other value, or none, disallows them.
                if (linkMode.equals("all")) {
                    activity.linksAllowed = true;
                } else if (linkMode.equals("adm")) {
                    if (!TextUtils.isEmpty(userPost)) {
                        activity.linksAllowed = true;
                    } else {
                        activity.linksAllowed = false;
                    }
                } else {
                    activity.linksAllowed = false;
                }
            } else {
                activity.linksAllowed = false;
            }
        } catch (Exception e) {
        }

        // blacklist entry of the current user; the blog owner and staff also load the whole blacklist
        boolean withoutStopList = false;
        try {
            // With no signed-in user, neither blacklist read is started. The panel is shown at
            // once and the info is built at the end of b.
            if (MainActivity2.currentUser != null) {
                // The read targets only the child named by the current user's id under this blog's
                // blacklist.
                String stopKey = "base/" + blogId + "/settings/blacklist";
                activity.database.c(stopKey)
                        .e(MainActivity2.currentUser.getId())
                        .a(new xa.q_2() {
                            @Override
                            public void a(xa.c_2 e) {
                                // A failed read still shows the comment panel.
                                activity.showCommentPanel();
                            }

                            // "period" of -1 blocks forever, otherwise until that time
                            @Override
                            public void b(xa.b_2 dataSnapshot) {
                                // An entry counts as a block only if it exists and its "period" is
                                // present and not "0".
                                if (dataSnapshot.b()
                                        && dataSnapshot.a("period").b()
                                        && !dataSnapshot.a("period").e().toString().equals("0")) {
                                    long blockStatus = Long.parseLong(dataSnapshot.a("period").e().toString());
                                    // A period of -1 blocks permanently. Otherwise the block lasts
                                    // while now is before the period in milliseconds. For example,
                                    // a period of 5000 blocks at now 4000 but not at now 6000.
                                    if (blockStatus == -1L || now < blockStatus) {
                                        activity.commentsClosed = true;
                                        if (activity.userComInfo != null) {
                                            // Both the activity's copy and the static copy of the
                                            // comment info are flagged, each only if it already
                                            // exists.
                                            activity.userComInfo.setBlack(true);
                                        }
                                        if (MainActivity2.userComInfo != null) {
                                            MainActivity2.userComInfo.setBlack(true);
                                        }
                                        int i = activity.commentSortMode;
                                    } else {
                                        activity.commentsClosed = false;
                                    }
                                } else {
                                    activity.commentsClosed = false;
                                }
                                PlayerActivity playerActivity = activity;
                                String unused = PlayerActivity.lastError;
                                // The panel is shown in every success case, after commentsClosed
                                // has been settled.
                                playerActivity.showCommentPanel();
                            }
                        });

                // Lower-casing makes the text test case-insensitive, so a post of "Support"
                // matches "sup". Because userPost is empty for non-admins, only an admin can
                // qualify through the text.
                boolean isOwnBlog = MainActivity2.currentUser.getMyBlogId().equals(blogId)
                        || userPost.toLowerCase().contains("dev")
                        || userPost.toLowerCase().contains("sup");

                if (isOwnBlog) {
                    try {
                        // In this branch withoutStopList stays false, so b returns without
                        // building. The build happens inside this read's callbacks instead.
                        activity.database.c("base/" + blogId + "/settings/blacklist")
                                .a(new xa.q_2() {
                                    @Override
                                    public void a(xa.c_2 e) {
                                        // Without the full blacklist the info is still built,
                                        // as on the other paths.
                                        finishUserInfo();
                                    }

                                    @Override
                                    public void b(xa.b_2 state) {
                                        xa.a_2 stateIter = state.c();
                                        while (stateIter.c.hasNext()) {
                                            kb.m_2 stateNode = (kb.m_2) stateIter.c.next();
                                            xa.g_2 stateRef = stateIter.d.b.e(stateNode.a.c);
                                            xa.b_2 stopListSnap = new xa.b_2(stateRef, kb.i_2.h(stateNode.b));
                                            // The try is per entry, so a period that cannot be
                                            // parsed skips only that entry.
                                            try {
                                                if (stopListSnap.a("period").b()
                                                        && !stopListSnap.a("period").e().toString().equals("0")) {
                                                    long deadline = Long.parseLong(stopListSnap.a("period").e().toString());
                                                    // This uses the same rule as the user's own check:
                                                    // -1 means always, otherwise the entry counts only
                                                    // while now is before the period. Each active entry
                                                    // is appended to commentsFilter followed by "|".
                                                    if (deadline == -1L || now < deadline) {
                                                        activity.commentsFilter += stopListSnap.d().toString() + "|";
                                                    }
                                                }
                                            } catch (Exception e3) {
                                            }
                                        }
                                        // The build runs once after all entries have been scanned,
                                        // so commentsFilter is complete when it is copied.
                                        finishUserInfo();
                                    }
                                });
                    } catch (Exception e) {
                    }
                } else {
                    // A user who is neither the owner nor qualifies by text gets no full
                    // blacklist, and the build runs at the end of b.
                    withoutStopList = true;
                }
            } else {
                withoutStopList = true;
                activity.showCommentPanel();
            }
        } catch (Exception e) {
            // If anything in the blacklist setup throws, the code still falls through to the
            // build.
            withoutStopList = true;
        }

        // This return prevents a second build while the whole-blacklist read is pending, since
        // that read's callback calls finishUserInfo itself.
        if (!withoutStopList) {
            return;
        }

        // build shared comment info
        finishUserInfo();
    }

    /**
     * Sets commentsLoaded and loadingBusy to true. It then replaces MainActivity2.userComInfo with
     * a new object holding the activity's current field values, and asks the activity to load
     * comments for the same requestCode.
     */
    private void finishUserInfo() {
        activity.commentsLoaded = true;
        MainActivity2.loadingBusy = true;
        MainActivity2.userComInfo = new UserComInfo(
                activity.currentState.getBlogId(),
                activity.draftText,
                activity.draftTextAlt,
                activity.authorKeys,
                activity.avatarIds,
                activity.metaKeys,
                activity.commentsEnabled2,
                activity.commentsClosed,
                activity.authorJson,
                activity.commentSettings,
                activity.responseJson,
                activity.commentsFilter,
                activity.commentSortMode,
                activity.commentIds,
                activity.linksAllowed
        );
        // This call comes last, after MainActivity2.userComInfo already holds the new object.
        activity.loadComments(requestCode);
    }
}
