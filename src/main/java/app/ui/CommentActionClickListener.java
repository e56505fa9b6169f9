/*
 * Handles a tap on one entry of the player's comment menu. It first dismisses that menu, then runs
 * the action named by the action string. The answer, fix, fixdel and kaka actions go straight to
 * static PlayerActivity helpers. The report, block, deladmin, delete and putadmin actions first
 * show a yes dialog and act only when its alertClick button is tapped. The report and delete paths
 * read the selected item through the static PlayerActivity.commentIndex and answerIndex, so those
 * indices must still point at the item the menu was opened for. Any other action string only
 * closes the menu.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.HashMap;

public final class CommentActionClickListener implements View.OnClickListener {
    public final String action;
    public final PlayerActivity activity;
    /**
     * When true, deleting an item written by someone other than the current user first looks up
     * the blog's comment admin list. When false, the delete goes ahead directly.
     */
    public final boolean checkAdmin;
    /**
     * Parent comment of an answer; when isAnswer is true, its id forms the middle of the delete
     * path.
     */
    public final Comment comment;
    /**
     * Chooses between the answer list with answerIndex and the top-level list with commentIndex in
     * the delete path.
     */
    public final boolean isAnswer;
    /**
     * The item the menu acts on. Its author and user id drive block and unblock, and its id ends
     * the answer delete path.
     */
    public final Comment targetComment;

    public CommentActionClickListener(PlayerActivity activity, String action, boolean isAnswer, Comment comment, Comment targetComment, boolean checkAdmin, int extra) {
        this.activity = activity;
        this.action = action;
        this.isAnswer = isAnswer;
        this.comment = comment;
        this.targetComment = targetComment;
        this.checkAdmin = checkAdmin;
    }

    @Override
    public final void onClick(View view) {
        // The menu is closed before the switch, so every action, including unknown ones, ends with
        // it dismissed.
        this.activity.commentMenuDialog.dismiss();
        Button button;
        View.OnClickListener listener;
        // A switch on a String uses equals and throws NullPointerException on null, so action must
        // not be null.
        switch (this.action) {
            case "answer":
                PlayerActivity.showAnswers(this.activity);
                return;
            case "fix":
            case "fixdel":
            case "kaka":
                // These three share one helper, which gets the action string to tell them apart.
                PlayerActivity.handleCommentAction(this.activity, this.action);
                return;
            case "report": {
                PlayerActivity activity = this.activity;
                // The top-level comment at commentIndex is read even when an answer is reported,
                // because its id is sent as commentId.
                Comment comment = activity.comments.get(PlayerActivity.commentIndex);
                Comment comment2;
                // With the other sheet showing, the report targets the answer at answerIndex.
                // Otherwise the reported item is the comment itself, so commentId and id are then
                // equal.
                if (activity.isOtherSheetShowing()) {
                    comment2 = activity.answers.get(PlayerActivity.answerIndex);
                } else {
                    comment2 = comment;
                }
                String commentId = comment.getId();
                String id = comment2.getId();
                String body = comment2.getBody();
                String user = comment2.getUser();
                String name = comment2.getAuthor();
                String id2 = MainActivity2.currentUser.getId();
                String name2 = MainActivity2.currentUser.getName();
                // Epoch milliseconds taken when the menu entry is tapped, not when the dialog is
                // confirmed.
                String time = String.valueOf(System.currentTimeMillis());
                String stateId = activity.currentState.getId();
                String itemTitle = activity.currentState.getItemTitle();
                // The prompt ends with the author's name and a question mark. ReportSender is
                // attached to the yes button and receives every value captured above.
                Dialog reportDialog = activity.showAlertDialog(activity.getResources().getString(R.string.send_a_complaint_to_the_user) + " "
                        + name + "?", activity.getResources().getString(R.string.yes));
                ((Button) reportDialog.findViewById(R.id.alertClick)).setOnClickListener(new ReportSender(activity, reportDialog, commentId, id, body, user, id2, name2, name, stateId, itemTitle, time));
                return;
            }
            case "block": {
                String string = this.activity.getResources().getString(R.string.alert_block_user);
                // blackp decides both the prompt text and what the confirm button writes. When it
                // is true the prompt uses the unblock text and confirming takes the unblock
                // branch.
                final boolean blackp = this.targetComment.isBlack();
                if (blackp) {
                    string = this.activity.getResources().getString(R.string.alert_unblock_user);
                }
                this.activity.getResources().getString(R.string.yes);
                string = string + " " + this.targetComment.getAuthor() + "?";
                final Dialog alertDialog = this.activity.showAlertDialog(string, this.activity.getResources().getString(R.string.yes));
                button = (Button) alertDialog.findViewById(R.id.alertClick);
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        alertDialog.dismiss();
                        PlayerActivity player = CommentActionClickListener.this.activity;
                        Comment target = CommentActionClickListener.this.targetComment;
                        // The sheet state is read at confirm time, not when the menu was tapped,
                        // and is passed to both success handlers.
                        boolean otherSheet = player.isOtherSheetShowing();
                        HashMap<String, String> map = new HashMap<>();
                        // Both branches pass a map with the current user's id under set and a
                        // millisecond time under time, built on the path
                        // base/<blogId>/settings/blacklist/<target user id>. They differ only in
                        // period, which is 0 here and -1 below, and in their success and failure
                        // handlers.
                        if (blackp) {
                            map.put("set", MainActivity2.currentUser.getId());
                            map.put("time", String.valueOf(System.currentTimeMillis()));
                            map.put("period", "0");
                            player.database.c(new StringBuilder("base/").append(player.currentState.getBlogId())
                                    .append("/settings/blacklist/").append(target.getUser()).toString()).i(map)
                                    .addOnSuccessListener(new UnblockUserSuccess(player, target, otherSheet)).addOnFailureListener(new UnblockFailureListener(player));
                        } else {
                            // Kept in one variable so the stored time and the value given to
                            // BlockUserSuccess are identical.
                            Long time = System.currentTimeMillis();
                            map.put("set", MainActivity2.currentUser.getId());
                            map.put("time", String.valueOf(time));
                            map.put("period", "-1");
                            // The path object is kept in a variable so that BlockUserSuccess
                            // receives the same one along with the time.
                            xa.g_2 blacklistRef = player.database.c(new StringBuilder("base/").append(player.currentState.getBlogId())
                                    .append("/settings/blacklist/").append(target.getUser()).toString());
                            blacklistRef.i(map).addOnSuccessListener(new BlockUserSuccess(player, blacklistRef, time, target, otherSheet)).addOnFailureListener(new BlockFailureListener(player));
                        }
                    }
                };
                break;
            }
            case "deladmin": {
                String message = this.activity.getResources().getString(R.string.delete_admin);
                final Dialog alertDialog = this.activity.showAlertDialog(message, this.activity.getResources().getString(R.string.yes));
                button = (Button) alertDialog.findViewById(R.id.alertClick);
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        // Confirming passes the deladmin action to the shared handler, the same
                        // route putadmin takes.
                        alertDialog.dismiss();
                        PlayerActivity.handleCommentAction(CommentActionClickListener.this.activity, CommentActionClickListener.this.action);
                    }
                };
                break;
            }
            case "delete": {
                String string2 = this.activity.getResources().getString(R.string.alert_com_delete);
                final Dialog showAlertDialog = this.activity.showAlertDialog(string2, this.activity.getResources().getString(R.string.yes));
                button = (Button) showAlertDialog.findViewById(R.id.alertClick);
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        showAlertDialog.dismiss();
                        final PlayerActivity player = CommentActionClickListener.this.activity;
                        Comment selected;
                        final xa.g_2 deleteRef;
                        final String alertCommentId;
                        // For an answer, the path is base/ plus what TextAppendUtils.appendBlogId
                        // appends with /comments/, then <state id>/<parent comment
                        // id>/answers/<answer id>. For a top-level comment it stops after the
                        // comment id.
                        if (isAnswer) {
                            // selected is used below only to compare its user with the current
                            // user. For an answer, the path itself uses targetComment, so both
                            // must refer to the same answer.
                            selected = player.answers.get(PlayerActivity.answerIndex);
                            StringBuilder builder = new StringBuilder("base/");
                            TextAppendUtils.appendBlogId(player.currentState, builder, "/comments/");
                            deleteRef = player.database.c(builder.append(player.currentState.getId()).append("/").append(comment.getId())
                                    .append("/answers/").append(targetComment.getId()).toString());
                            // The id handed to CommentRemovalCallback is the parent comment id for
                            // an answer and the comment's own id otherwise.
                            alertCommentId = comment.getId();
                        } else {
                            selected = player.comments.get(PlayerActivity.commentIndex);
                            StringBuilder builder = new StringBuilder("base/");
                            TextAppendUtils.appendBlogId(player.currentState, builder, "/comments/");
                            deleteRef = player.database.c(builder.append(player.currentState.getId()).append("/").append(selected.getId())
                                    .toString());
                            alertCommentId = selected.getId();
                        }
                        // Deleting your own item, or any item when checkAdmin is false, skips the
                        // lookup. Otherwise the current user's id is looked up under
                        // settings/comments/admins for this blog. The delete runs only when the
                        // snapshot's b() is true; any other result, or an error, shows the
                        // send-failure message.
                        if (checkAdmin && !MainActivity2.currentUser.getId().equals(selected.getUser())) {
                            // Only comment admins may delete other users' comments
                            player.database.c(new StringBuilder("base/").append(player.currentState.getBlogId())
                                    .append("/settings/comments/admins").toString()).e(MainActivity2.currentUser.getId())
                                    .a(new xa.q_2() {
                                @Override
                                public final void b(xa.b_2 dataSnapshot) {
                                    if (dataSnapshot.b()) {
                                        // Success or failure of this call reaches
                                        // CommentRemovalCallback, which checks the task result
                                        // itself.
                                        deleteRef.i(null).addOnCompleteListener(new CommentRemovalCallback(CommentActionClickListener.this.activity, alertCommentId, isAnswer));
                                        return;
                                    }
                                    PlayerActivity.showSendFailure(CommentActionClickListener.this.activity);
                                }

                                @Override
                                public final void a(xa.c_2 databaseError) {
                                    PlayerActivity.showSendFailure(CommentActionClickListener.this.activity);
                                }
                            });
                        } else {
                            deleteRef.i(null).addOnCompleteListener(new CommentRemovalCallback(player, alertCommentId, isAnswer));
                        }
                    }
                };
                break;
            }
            case "putadmin": {
                String message = this.activity.getResources().getString(R.string.put_admin2_v);
                final Dialog alertDialog = this.activity.showAlertDialog(message, this.activity.getResources().getString(R.string.yes));
                button = (Button) alertDialog.findViewById(R.id.alertClick);
                listener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        alertDialog.dismiss();
                        PlayerActivity.handleCommentAction(CommentActionClickListener.this.activity, CommentActionClickListener.this.action);
                    }
                };
                break;
            }
            default:
                return;
        }
        // Reached only from the five dialog cases, which all set button and listener before
        // breaking; every other case returns earlier.
        button.setOnClickListener(listener);
    }
}
