/*
 * Handles the result of a comment action task, and drops the result if a newer request has
 * started. On success, a "del" action reloads the comments and a "fix" action marks the comment as
 * fixed. Any other action string does nothing. On failure it shows a short "operation failed"
 * toast, whatever the action was.
 */
package com.zenlabex.blogvlog;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ActionResultCallback implements OnCompleteListener<Void> {
    public final PlayerActivity activity;
    public final int requestId;
    public final String action;

    public ActionResultCallback(int requestId, PlayerActivity activity, String action) {
        this.activity = activity;
        this.requestId = requestId;
        this.action = action;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // If a newer request has started, this check makes the whole result do nothing, so a slow
        // task cannot change the screen or show a toast for an old action.
        if (!activity.isLatestRequest(requestId)) return;

        if (task.isSuccessful()) {
            if (action.equals("del")) PlayerActivity.refreshComments(activity);
            else if (action.equals("fix")) activity.markCommentFixed();
        } else Toast.makeText(activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
}
