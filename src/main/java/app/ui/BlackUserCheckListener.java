/*
 * Handles the reply to a lookup made for one comment position in PlayerActivity, and ignores any
 * reply for which isLatestRequest(position) is false. When the snapshot's b() holds and its
 * "period" value is still in the future or -1, the activity marks comments closed, flags
 * userComInfo as blocked, reopens the comment panel and shows the blocked message. An elapsed
 * period, or b() being false, calls removeComment for that position instead. Errors either show
 * the send-error toast or dismiss both sheets and report a send failure.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.UserComInfo;

public final class BlackUserCheckListener implements xa.q_2 {
    public final PlayerActivity activity;
    public final int position;

    @Override
    public final void a(xa.c_2 databaseError) {
        if (!this.activity.isLatestRequest(this.position)) {
            return;
        }
        androidx.appcompat.app.AppCompatDialog sheet = this.activity.answersSheet;
        if (sheet != null && sheet.isShowing()) {
            this.activity.answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        }
        this.activity.updateAnswerCount();
        Toast.makeText(this.activity.hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(xa.b_2 dataSnapshot) {
        if (!this.activity.isLatestRequest(this.position)) {
            return;
        }
        if (dataSnapshot.b()) {
            try {
                // The period is read as text and compared, as epoch milliseconds, with
                // System.currentTimeMillis. A missing or non-numeric value throws and lands in the
                // catch below. Example: with period 1000 and now 2000, the period has elapsed and
                // removeComment is called.
                long parseLong = Long.parseLong(dataSnapshot.a("period").e().toString());
                long currentTimeMillis = System.currentTimeMillis();
                // a period of -1 keeps the block without end
                if (parseLong != -1 && currentTimeMillis >= parseLong) {
                    PlayerActivity playerActivity = this.activity;
                    playerActivity.commentsClosed = false;
                    PlayerActivity.removeComment(playerActivity, this.position);
                } else {
                    PlayerActivity playerActivity2 = this.activity;
                    playerActivity2.commentsClosed = true;
                    UserComInfo userComInfo = playerActivity2.userComInfo;
                    if (userComInfo != null) {
                        userComInfo.setBlack(true);
                    }
                    this.activity.showCommentPanel();
                    this.activity.answersSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                    Toast.makeText(this.activity.appContext, R.string.black_user_msg, Toast.LENGTH_SHORT).show();
                }
                return;
            } catch (Exception e) {
                try {
                    androidx.appcompat.app.AppCompatDialog sheet = this.activity.answersSheet;
                    if (sheet != null) {
                        sheet.dismiss();
                    }
                    androidx.appcompat.app.AppCompatDialog commentSheet = this.activity.commentSheet;
                    if (commentSheet != null) {
                        commentSheet.dismiss();
                    }
                    PlayerActivity.showSendFailure(this.activity);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }
        // This is reached when the snapshot's b() is false, and it is treated the same as an
        // elapsed period.
        PlayerActivity.removeComment(this.activity, this.position);
    }

    public BlackUserCheckListener(PlayerActivity playerActivity, int position) {
        this.activity = playerActivity;
        this.position = position;
    }
}
