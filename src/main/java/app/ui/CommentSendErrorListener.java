/*
 * Handles a failed comment send. When PlayerActivity.isLatestRequest accepts its request id, it
 * refreshes the comment count, shows the com_send_error toast and hides the comment sheet's
 * progress view if the sheet is open.
 */
package app.ui;
import android.view.View;
import com.google.android.gms.tasks.OnFailureListener;

import android.app.Dialog;
import android.widget.Toast;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

public final class CommentSendErrorListener
implements OnFailureListener {
    public final int requestId;
    public final PlayerActivity activity;

    @Override
    public final void onFailure(Exception e) {
        // Does nothing unless isLatestRequest accepts this request id.
        if (!this.activity.isLatestRequest(this.requestId)) {
            return;
        }
        this.activity.updateCommentCount();
        Toast.makeText(this.activity.hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
        // The null and isShowing checks guard the lookup, since the sheet may be gone or closed by
        // the time the failure arrives.
        if (this.activity.commentSheet != null && this.activity.commentSheet.isShowing()) {
            this.activity.commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
        }
    }

    public CommentSendErrorListener(PlayerActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }
}
