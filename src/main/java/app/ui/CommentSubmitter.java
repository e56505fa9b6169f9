/*
 * Handles the result of a read on the parent comment when the user sends an answer. When
 * dataSnapshot.b() holds, it trims the typed text, checks it against player.commentIds and for
 * links, and splits off the first link. The answer is then either added only to the local list, or
 * sent as a CommentSend through push.i. When that task succeeds, the answer is added to the list,
 * the counts are refreshed, a time is stamped under the item's comments path, and a news entry and
 * a push go to the parent's author or to a mentioned user. When b() is false, the parent comment
 * is removed from the list instead.
 */
package app.ui;
import android.view.View;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.CommentSend;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Listener for one read on the parent comment. b(dataSnapshot) posts an answer and
 * a(databaseError) reports a send error. Every callback first re-checks
 * player.isLatestRequest(position) and does nothing at all when that check fails.
 */
public final class CommentSubmitter implements xa.q_2 {
    /**
     * Activity whose lists, adapters, flags, static fields and answersSheet every callback reads
     * and changes.
     */
    public final PlayerActivity player;
    public final int position;
    /**
     * Parent comment whose answer count is set on the local-only path.
     */
    public final Comment comment;
    /**
     * Reference for the parent comment; the answer is sent through its e("answers").e(key) and the
     * key comes from its g().f().
     */
    public final xa.g_2 database;

    @Override
    public void b(xa.b_2 dataSnapshot) {
        if (!this.player.isLatestRequest(this.position)) {
            return;
        }
        // When b() is false, everything up to the return is skipped and the tail of this method
        // removes the parent comment at PlayerActivity.commentIndex.
        if (dataSnapshot.b()) {
            String string = this.player.answerInput.getText().toString().trim();
            String name = MainActivity2.currentUser.getName();
            String avatar = MainActivity2.currentUser.getAvatar();
            String timeNow2 = String.valueOf(System.currentTimeMillis());
            String userId2 = MainActivity2.currentUser.getId();
            // Reset before the scan so filterMatched reflects only this text; localOnly below
            // reads it.
            this.player.filterMatched = false;
            String lowerCase = string.toLowerCase();
            boolean filterTriggered = false;
            ArrayList<String> arrayList = this.player.commentIds;
            if (arrayList != null) {
                Iterator<String> it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each commentIds entry is tested as a substring of the lowercased text, and
                    // the first hit ends the loop. A null list means no filtering at all.
                    if (lowerCase.contains(it.next())) {
                        filterTriggered = true;
                        break;
                    }
                }
            }
            if (filterTriggered) {
                this.player.filterMatched = true;
                // In sort mode 1 a filtered text is rejected outright. In any other mode it goes
                // on and is shown locally only (see localOnly).
                if (this.player.commentSortMode == 1) {
                    Dialog dialog = this.player.answersSheet;
                    if (dialog != null && dialog.isShowing()) {
                        this.player.answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                    }
                    Toast.makeText(this.player.hostActivity, R.string.filter_error_msg, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            String body = string;

            String link = "";
            boolean localOnly = false;
            // The test runs on the lowercased text, so "HTTP" or "Http" count too. Links are
            // refused only when links are not allowed and the sort mode is 1; otherwise the link
            // is split off and the text goes on.
            if (lowerCase.contains("http")) {
                if (!this.player.linksAllowed && this.player.commentSortMode == 1) {
                    Toast.makeText(this.player.hostActivity, R.string.filter_link_error, Toast.LENGTH_SHORT).show();
                    Dialog dialog2 = this.player.answersSheet;
                    if (dialog2 != null && dialog2.isShowing()) {
                        this.player.answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                    }
                    return;
                }
                try {
                    String[] split = string.split("(?i)http");
                    String str = "";
                    String prefix = "http";
                    // If the text ends with "http", split drops the trailing empty string, so
                    // length is 1 and link stays just "http". If the text starts with "http",
                    // split[0] is "" and the prefix is the first four characters.
                    if (split.length >= 2) {
                        str = split[1];
                        prefix = string.substring(split[0].length(), split[0].length() + 4);
                    }
                    if (str.contains("\n")) {
                        str = str.split("\n")[0];
                    }
                    if (str.contains(" ")) {
                        str = str.split(" ")[0];
                    }
                    link = prefix + str;
                    // String.replace removes every occurrence of the link from the body, not only
                    // the first.
                    body = string.replace(link, "");
                } catch (Exception ignored) {
                }
            }

            // True when the filter matched, which in this path means sort mode is not 1, or when
            // comments are closed.
            localOnly = (!this.player.filterMatched && !this.player.commentsClosed) ? false : true;

            // Failures while showing the panel are ignored, so the send still goes on.
            try {
                this.player.showCommentPanel();
            } catch (Exception ignored) {
            }
            String str_notif = string;
            // A sticker-only answer has empty text, so the notification text becomes "#sticker".
            if (TextUtils.isEmpty(string) && !TextUtils.isEmpty(this.player.selectedSticker)) {
                str_notif = "#sticker";
            }

            if (localOnly) {
                // Filtered or muted: the answer is only shown locally and not saved
                this.player.answers.add(new Comment(this.player.handler, "feik", true, userId2, false, this.player.draftText, this.player.draftTextAlt, this.player.fetchedComments, name, avatar, body, timeNow2, 0, false, false, "0", false, "", ""));
                this.player.answersAdapter.notifyDataSetChanged();
                // Scrolls to the last index, where the new answer was appended.
                this.player.answersList.smoothScrollToPosition(this.player.answers.size() - 1);
                this.player.updateAnswerCount();
                this.comment.setAnswerCount(this.player.answers.size());
                this.player.commentAdapter.notifyItemChanged(PlayerActivity.commentIndex);
                return;
            }

            // Sticker and link travel as separate fields; the body no longer holds the link text.
            CommentSend comSend = new CommentSend(userId2, body, timeNow2, avatar, name, this.player.selectedSticker, link);

            // The same key is used for the path, for the new Comment and for sendUserPush.
            String key = this.database.g().f();

            xa.g_2 push = this.database.e("answers").e(key);

            // body and link are reassigned above, so the anonymous listener needs these final
            // copies to capture them.
            final String userId = userId2;
            final String finalBody = body;
            final String finalLink = link;

            final boolean finalLocalOnly = localOnly;
            final String str_notif_temp = str_notif;

            push.i(comSend).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> task) {
                    String commentSetting;
                    if (!CommentSubmitter.this.player.isLatestRequest(CommentSubmitter.this.position)) {
                        return;
                    }
                    // The answer is added to the list only when task.isSuccessful() holds. Otherwise only the
                    // count is refreshed and an error toast shown.
                    if (task.isSuccessful()) {
                        // Each of the three lookups below runs only when the user id is in the
                        // matching key list. A JSONException leaves the value as "".
                        if (CommentSubmitter.this.player.metaKeys.contains(userId)) {
                            try {
                                commentSetting = CommentSubmitter.this.player.commentSettings.getString(userId);
                            } catch (JSONException ignored) {
                                commentSetting = "";
                            }
                        } else {
                            commentSetting = "";
                        }
                        String metaJson="";
                        if (CommentSubmitter.this.player.authorKeys.contains(userId)) {
                            try {
                                metaJson = CommentSubmitter.this.player.authorJson.getString(userId);
                            } catch (JSONException ignored) {
                            }
                        }
                        String responseJson="";
                        if (CommentSubmitter.this.player.avatarIds.contains(userId)) {
                            try {
                                responseJson = CommentSubmitter.this.player.responseJson.getString(userId);
                            } catch (JSONException ignored) {
                            }
                        }
                        // The new entry carries the key, so it matches the sent answer.
                        // finalLocalOnly is always false here, because the local-only path
                        // returned earlier.
                        Comment newAnswer = new Comment(CommentSubmitter.this.player.handler, key, finalLocalOnly, userId, false, commentSetting, metaJson, responseJson, name, avatar, finalBody, timeNow2, 0, false, false, "0", false, CommentSubmitter.this.player.selectedSticker, finalLink);
                        CommentSubmitter.this.player.answers.add(newAnswer);
                        CommentSubmitter.this.player.answersAdapter.notifyDataSetChanged();
                        CommentSubmitter.this.player.answersList.smoothScrollToPosition(CommentSubmitter.this.player.answers.size() - 1);
                        CommentSubmitter.this.player.updateAnswerCount();

                        // The parent is taken from player.comments at the static commentIndex; its
                        // count becomes the new answer list size.
                        Comment comment2 = CommentSubmitter.this.player.comments.get(PlayerActivity.commentIndex);
                        comment2.setAnswerCount(CommentSubmitter.this.player.answers.size());

                        CommentSubmitter.this.player.commentAdapter.notifyItemChanged(PlayerActivity.commentIndex);
                        xa.i_2 playerDatabase = CommentSubmitter.this.player.database;
                        // Path is "base/", then whatever TextAppendUtils.appendBlogId adds with
                        // "/comments/", then the item id and "/last"; the current time is passed
                        // to .i on it.
                        StringBuilder pathBuilder = new StringBuilder("base/");
                        TextAppendUtils.appendBlogId(CommentSubmitter.this.player.currentState, pathBuilder, "/comments/");

                        String base_comment_path = pathBuilder.append(CommentSubmitter.this.player.currentState.getId()).append("/last").toString();
                        playerDatabase.c(base_comment_path).i(System.currentTimeMillis());
                        try {

                            // No notification is sent when the parent comment's author is the
                            // current user.
                            boolean x_m1_b = true;
                            if (comment2.getUser().equals(MainActivity2.currentUser.getId())) {
                                x_m1_b = false;
                            }

                            String str_notif_p2 = str_notif_temp;
                            String str_notif2_p = finalBody;
                            boolean x_m1 = x_m1_b;
                            String x_m2 = comment2.getUser();
                            String m_n = PlayerActivity.mentionText;
                            if (m_n != null) {
                                // A mention counts only when mentionText is at least 3 characters
                                // and the body holds it followed by a comma. Example: mentionText
                                // "Ann" and body "Ann, hi\nthere" give "hi there", and the
                                // recipient becomes mentionUserId. Mentioning yourself sends
                                // nothing.
                                if (m_n.length() >= 3 && str_notif2_p.contains(PlayerActivity.mentionText + ",")) {
                                    str_notif2_p = str_notif2_p.replace(PlayerActivity.mentionText + ",", "").trim().replaceAll("\n", " ");
                                    str_notif_p2 = str_notif_p2.replace(PlayerActivity.mentionText + ",", "").trim().replaceAll("\n", " ");
                                    x_m2 = PlayerActivity.mentionUserId;

                                    if (MainActivity2.currentUser.getName().equals(PlayerActivity.mentionText)) {
                                        x_m1 = false;
                                    } else {
                                        // After the mention is stripped, a sticker-only answer
                                        // again needs "#sticker" as the notification text.
                                        if (TextUtils.isEmpty(str_notif_p2) && !TextUtils.isEmpty(CommentSubmitter.this.player.selectedSticker)) {
                                            str_notif_p2 = "#sticker";
                                        }
                                        x_m1 = true;
                                    }
                                }
                                // Cleared whenever set, whether or not it matched, so a mention
                                // applies to one send only.
                                PlayerActivity.mentionText = null;
                            }
                            if (x_m1) {
                                // Builds one news entry for the recipient under
                                // base/users/<id>/news, setting each field on the same new key;
                                // stick and link are set only when non-empty.
                                xa.g_2 base_com_p = MainActivity2.baseDbTwo.c("base/users/" + x_m2 + "/news");
                                String key_p     = base_com_p.g().f();
                                base_com_p.e(key_p).e("type").i("answer");
                                base_com_p.e(key_p).e("time").i(timeNow2);
                                base_com_p.e(key_p).e("body").i(str_notif2_p);
                                base_com_p.e(key_p).e("video").i(CommentSubmitter.this.player.currentState.getId());
                                base_com_p.e(key_p).e("author").i(MainActivity2.currentUser.getName());
                                base_com_p.e(key_p).e("blog_id").i(CommentSubmitter.this.player.currentState.getBlogId());

                                if (!TextUtils.isEmpty(CommentSubmitter.this.player.selectedSticker)) {
                                    base_com_p.e(key_p).e("stick").i(CommentSubmitter.this.player.selectedSticker);
                                }
                                if (!TextUtils.isEmpty(finalLink)) {
                                    base_com_p.e(key_p).e("link").i(finalLink);
                                }

                                // Push uses the answer's key and the mention-stripped notification
                                // text.
                                PlayerActivity.sendUserPush(CommentSubmitter.this.player, "answer", x_m2, key, str_notif_p2, MainActivity2.currentUser.getName(), MainActivity2.currentUser.getAvatar(), CommentSubmitter.this.player.selectedSticker);
                            }
                        } catch (Exception ignored) {
                        }

                        comment2.getUser().equals(MainActivity2.currentUser.getId());
                        // Runs only after a successful send, and only when effects are enabled.
                        if (CommentSubmitter.this.player.effectsEnabled) {
                            PlayerActivity.playSticker(CommentSubmitter.this.player, CommentSubmitter.this.player.draftTextAlt);
                        }
                    } else {
                        // On a failed send, nothing is added; the count is refreshed and an error
                        // is shown.
                        CommentSubmitter.this.player.updateAnswerCount();
                        Toast.makeText(CommentSubmitter.this.player.hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
                    }
                    // The progress bar is hidden after both outcomes, but only while the sheet is
                    // still showing.
                    Dialog dialog3 = CommentSubmitter.this.player.answersSheet;
                    if (dialog3 != null && dialog3.isShowing()) {
                        CommentSubmitter.this.player.answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        // Missing parent: the sheet closes, the parent is removed at commentIndex, the whole list
        // is redrawn and the comment count refreshed.
        this.player.answersSheet.dismiss();
        this.player.comments.remove(PlayerActivity.commentIndex);
        this.player.commentAdapter.notifyDataSetChanged();
        this.player.updateCommentCount();
        Toast.makeText(this.player.hostActivity, R.string.comment_not_found, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        // Read error: the progress bar is hidden, the count refreshed and the same send error
        // shown as for a failed send.
        if (!this.player.isLatestRequest(this.position)) {
            return;
        }
        Dialog dialog = this.player.answersSheet;
        if (dialog != null && dialog.isShowing()) {
            this.player.answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        }
        this.player.updateAnswerCount();
        Toast.makeText(this.player.hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
    }

    public CommentSubmitter(PlayerActivity playerActivity, int position, Comment comment, xa.g_2 databaseReference) {
        this.player = playerActivity;
        this.position = position;
        this.comment = comment;
        this.database = databaseReference;
    }
}
