/*
 * Fills the activity's comment state from one database snapshot. It reads, in order, the "stns"
 * flags, the "admins" posts, the "users_status" values, the "filter" rules and then the current
 * user's blacklist entry. Each section has its own try/catch, so a missing or malformed section
 * keeps the earlier values and the later sections still run. finishUserInfo then builds a
 * UserComInfo from the accumulated activity fields and either opens the user sheet or loads
 * comments. When a signed-in user owns the blog, or has a post containing "dev" or "sup", a second
 * read first collects every active ban, and finishUserInfo runs from that read's callbacks.
 */
package com.zenlabex.blogvlog;

import android.text.TextUtils;

import cb.l_2;

import java.util.ArrayList;
import java.util.Arrays;

import kb.i_2;
import kb.m_2;
import kb.n;

import xa.a_2;
import xa.b_2;
import xa.c_2;
import xa.g_2;
import xa.q_2;

public final class LoadUserInfo implements q_2 {
    public final PlayerActivity activity;
    public final int requestId;
    public final String bloggerId;
    public final String source;

    public LoadUserInfo(int requestId, PlayerActivity activity, String bloggerId, String source) {
        this.activity = activity;
        this.requestId = requestId;
        this.bloggerId = bloggerId;
        this.source = source;
    }

    /**
     * Success callback. The local comment ends up holding the current user's admin post. The "adm"
     * links rule and the full-blacklist decision both use it later.
     */
    @Override
    public final void b(b_2 dataSnapshot) {
        if (!activity.isLatestRequest(requestId)) return;

        // The time is taken once, and both blacklist callbacks compare against it, even when they
        // arrive later.
        long timestamp = System.currentTimeMillis();
        // This stays empty unless the current user is listed under "admins" with a non-empty post.
        // Empty means no admin link rights and no "dev"/"sup" match.
        String comment = "";
        try {
            b_2 settings = dataSnapshot.a("stns");
            if (settings.f("sticker")) {
                String eval = settings.a("sticker").e().toString();
                // parseBoolean gives true only for "true", ignoring case. Values such as "1" or
                // "yes" give false. The result is copied into a MainActivity2 static field as
                // well.
                activity.isCommentsOpen = Boolean.parseBoolean(eval);
                MainActivity2.pendingFlag = activity.isCommentsOpen;
            }
            if (settings.f("sticker_user")) {
                String eval = settings.a("sticker_user").e().toString();
                activity.isAdmin = Boolean.parseBoolean(eval);
                MainActivity2.historyLoaded = activity.isAdmin;
            }
        } catch (Exception e) {
        }

        // загрузить админов
        try {
            a_2 iter = dataSnapshot.a("admins").c();
            while (iter.c.hasNext()) {
                m_2 entry = (m_2) iter.c.next();
                g_2 ref = iter.d.b.e(entry.a.c);
                i_2 node = i_2.h(entry.b);
                // Each admin entry has its own try, so one bad entry does not stop the rest.
                try {
                    String key = ref.f().toString();
                    g_2 postRef = ref.e("post");
                    n postNode = node.c.b(new l_2("post"));
                    String comment2 = new b_2(postRef, i_2.h(postNode)).e().toString();

                    // если не пусто и совпадает с текущим юзером
                    if (!TextUtils.isEmpty(comment2)) {
                        // Only the current user's entry sets commentsEnabled2 and draftText. Every
                        // non-empty post is recorded in metaKeys and commentSettings.
                        if ((MainActivity2.currentUser != null) && MainActivity2.currentUser.getId().equals(key)) {
                            activity.commentsEnabled2 = true;
                            activity.draftText = comment2;
                            comment = comment2;
                        }
                        activity.metaKeys += key + "|";
                        activity.commentSettings.put(key, comment2);
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception e) {
        }

        // загрузить статусы юзеров
        try {
            a_2 iter2 = dataSnapshot.a("users_status").c();
            while (iter2.c.hasNext()) {
                m_2 entry2 = (m_2) iter2.c.next();
                g_2 ref2 = iter2.d.b.e(entry2.a.c);
                i_2 node2 = i_2.h(entry2.b);

                // This loop has no per-entry try. An exception in one entry abandons the remaining
                // entries, while the entries already recorded stay.
                String key2 = ref2.f().toString();
                g_2 statusRef = ref2.e("status");
                n statusNode = node2.c.b(new l_2("status"));
                String comment3 = new b_2(statusRef, i_2.h(statusNode)).e().toString();

                // если не пусто и совпадает с текущим юзером
                if (!TextUtils.isEmpty(comment3)) {
                    if ((MainActivity2.currentUser != null) && MainActivity2.currentUser.getId().equals(key2)) {
                        activity.draftTextAlt = comment3;
                    }
                    activity.authorKeys += key2 + "|";
                    activity.authorJson.put(key2, comment3);
                }
            }
        } catch (Exception e) {
        }

        // загрузить правила фильтрации
        try {
            b_2 filter = dataSnapshot.a("filter");
            // commentIds is replaced each time the filter section is read, so these words do not
            // pile up across runs the way the appended string fields do.
            activity.commentIds = new ArrayList<String>();
            // The flag counts only when its text is "true", ignoring case. Any other value leaves
            // the censor words out.
            if (Boolean.valueOf(String.valueOf(filter.a("censor_enable").e()))) {
                String val = filter.a("censor_value").e().toString();
                if (!TextUtils.isEmpty(val)) {
                    // The split does not trim. For example, "a, b" gives "a" and " b", and "a,,b"
                    // gives an empty middle word.
                    activity.commentIds.addAll(Arrays.asList(val.split(",")));
                }
            }
            if (Boolean.valueOf(String.valueOf(filter.a("user_enable").e()))) {
                String val = filter.a("user_value").e().toString();
                if (!TextUtils.isEmpty(val)) {
                    activity.commentIds.addAll(Arrays.asList(val.split(",")));
                }
            }

            // If "version" is absent, the sort mode is 1. A non-numeric value throws, and the
            // section catch then leaves commentSortMode unchanged and skips the links rule, so
            // linksAllowed also keeps its old value.
            if (filter.a("version").b()) {
                activity.commentSortMode = Integer.parseInt(filter.a("version").e().toString());
            } else {
                activity.commentSortMode = 1;
            }
            // "all" allows links for everyone. "adm" allows them only when the current user has a
            // non-empty admin post. Any other value, or no value, blocks links.
            if (filter.a("links").b()) {
                String val = filter.a("links").e().toString();
                if (val.equals("all")) {
                    activity.linksAllowed = true;
                } else if (val.equals("adm")) {
                    // разрешить, если у текущего юзера есть должность админа
                    activity.linksAllowed = false;
                    if (!TextUtils.isEmpty(comment)) activity.linksAllowed = true;
                } else activity.linksAllowed = false;
            } else activity.linksAllowed = false;
        } catch (Exception e) {
        }

        // проверяем черный список блога
        try {
            // With no signed-in user, the panel shows at once and the code falls through to
            // finishUserInfo below.
            if (MainActivity2.currentUser == null) {
                activity.showCommentPanel();
            } else {
                // This ban check runs apart from finishUserInfo, so userComInfo may still be null
                // or may already be built when the check returns. That is why it is null-checked.
                activity.database.c("base/" + bloggerId + "/settings/blacklist").e(MainActivity2.currentUser.getId()).a(
                        new q_2() {
                            @Override
                            public final void b(b_2 dataSnapshot) {
                                // A ban applies only when the entry exists and "period" is present
                                // and not "0". -1 means permanent. Any other value is a deadline
                                // in the same milliseconds as timestamp. For example, period 5000
                                // with timestamp 4000 is banned, and with 6000 it is not.
                                if (dataSnapshot.b() && dataSnapshot.a("period").b() && !dataSnapshot.a("period").e().toString().equals("0")) {
                                    long val = Long.parseLong(dataSnapshot.a("period").e().toString());
                                    // если время еще не вышло или бан навсегда
                                    if ((val == -1) || (timestamp < val)) {
                                        // юзер в черном списке
                                        activity.commentsClosed = true;
                                        // обновить данные:
                                        if (activity.userComInfo != null) activity.userComInfo.setBlack(true);
                                    } else activity.commentsClosed = false;
                                } else activity.commentsClosed = false;

                                activity.showCommentPanel();
                            }

                            // On error, commentsClosed stays as it was and the panel is not shown
                            // from here.
                            @Override
                            public final void a(c_2 error) {
                            }
                        }
                );

                // если я владелец или у меня есть права - загружаем весь черный список
                if ((MainActivity2.currentUser.getMyBlogId().equals(bloggerId) || comment.toLowerCase().contains("dev") || comment.toLowerCase().contains("sup"))) {
                    try {
                        activity.database.c("base/" + bloggerId + "/settings/blacklist").a(
                                new q_2() {
                                    @Override
                                    public final void b(b_2 dataSnapshot) {
                                        // Every ban still active at timestamp adds "key|" to
                                        // commentsFilter. Malformed entries are skipped by the
                                        // inner try.
                                        a_2 iter = dataSnapshot.c();
                                        while (iter.c.hasNext()) {
                                            m_2 entry = (m_2) iter.c.next();
                                            b_2 u = new b_2(
                                                    iter.d.b.e(entry.a.c),
                                                    i_2.h(entry.b)
                                            );
                                            try {
                                                if (u.a("period").b() && !u.a("period").e().toString().equals("0")) {
                                                    long val = Long.parseLong(u.a("period").e().toString());
                                                    // если время еще не вышло или бан навсегда
                                                    if ((val == -1) || (timestamp < val)) {
                                                        activity.commentsFilter += u.d().toString() + "|";
                                                    }
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }
                                        finishUserInfo();
                                    }

                                    @Override
                                    public final void a(c_2 error) {
                                        finishUserInfo();
                                    }
                                }
                        );
                    } catch (Exception ex) {
                    }
                    // Returning skips the build below so it happens only once, from the callback.
                    // If that read fails, it happens from the error callback without the full list.
                    return;
                }
            }
        } catch (Exception e) {
        }

        finishUserInfo();
        return;
    }

    /**
     * Marks comments as loaded and copies the current activity fields into a new UserComInfo. A
     * source of "blg" opens the user sheet, and any other source loads comments. Both paths
     * receive the same requestId.
     */
    private void finishUserInfo() {
        activity.commentsLoaded = true;
        activity.userComInfo = new UserComInfo(
                // инициализируем класс данных юзера
                activity.currentState.getBlogId(),
                activity.draftText,
                activity.draftTextAlt,
                activity.authorKeys,
                activity.avatarIds,
                activity.metaKeys,
                activity.commentsEnabled2,
                activity.commentsClosed,
                activity.authorJson,
                activity.responseJson,
                activity.commentSettings,
                activity.commentsFilter,
                activity.commentSortMode,
                activity.commentIds,
                activity.linksAllowed
        );
        if (source.equals("blg")) activity.openUserSheet(requestId);
        else activity.loadComments(requestId);
    }

    /**
     * Error callback. For the latest request, it only marks comments as not loaded and refreshes
     * the count. No UserComInfo is built, and neither the sheet nor the comments open.
     */
    @Override
    public final void a(c_2 error) {
        if (!activity.isLatestRequest(requestId)) return;

        activity.commentsLoaded = false;
        activity.updateCommentCount();
    }
}
