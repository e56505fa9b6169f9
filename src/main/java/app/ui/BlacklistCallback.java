/*
 * Handles the reply to a lookup whose period field decides whether the current user may comment,
 * for the request identified by position. A reply for a position that isn't the latest is dropped
 * through isLatestRequest. The outcome is stored in commentsClosed and then leads either to
 * PlayerActivity.sendComment or, in sort mode 1, to the comment panel with a blocked-user toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

public final class BlacklistCallback implements xa.q_2 {

    public final PlayerActivity activity;
    public final int position;

    public BlacklistCallback(PlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void a(xa.c_2 error) {
        if (!activity.isLatestRequest(position)) return;
        if (activity.commentSheet != null && activity.commentSheet.isShowing()) {
            // The progress bar is hidden only while the comment sheet is showing.
            activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        }
        Toast.makeText(activity.hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(xa.b_2 snapshot) {

        if (snapshot.b()) {

            if (!activity.isLatestRequest(position)) return;

            try {
                long period = Long.parseLong(snapshot.a("period").e().toString());
                long time = System.currentTimeMillis();

                // -1 closes commenting with no end; any other value is an epoch-millisecond
                // deadline, so with period 1000 and a current time of 2000 commenting stays open.
                if (period == -1) {
                    activity.commentsClosed = true;
                } else {
                    activity.commentsClosed = time < period;
                }

                if (activity.commentsClosed) {
                    if (activity.userComInfo != null) {
                        activity.userComInfo.setBlack(true);
                    }
                    // Mode 2 still sends; any mode other than 1 or 2 does nothing.
                    switch (activity.commentSortMode) {
                        case 1:

                            activity.showCommentPanel();
                            activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                            Toast.makeText(activity.appContext, R.string.black_user_msg, Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            PlayerActivity.sendComment(activity, position);
                            break;
                    }
                } else {
                    PlayerActivity.sendComment(activity, position);
                }
            } catch (Exception e) {
                // A missing or non-numeric period lands here; both sheets close before the failure
                // notice, and errors in that cleanup are swallowed.
                try {
                    if (activity.answersSheet != null) activity.answersSheet.dismiss();
                    if (activity.commentSheet != null) activity.commentSheet.dismiss();
                    PlayerActivity.showSendFailure(activity);
                } catch (Exception ignored) {
                }
            }
        } else {
            activity.commentsClosed = false;
            PlayerActivity.sendComment(activity, position);
        }
    }
}
