/*
 * Finishes removing an admin row once the asynchronous write started by AdminDeleteConfirmListener
 * completes. On success it removes the row, hides the spinner, passes null to i on the same admin
 * id under the blog's admins path of the main database, and shows a success toast. On failure it
 * only hides the spinner and shows a failure toast.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AdminDeleteCallback implements OnCompleteListener<Void> {
    public final AdminDeleteConfirmListener confirm;
    public final View clickedView;

    public AdminDeleteCallback(final AdminDeleteConfirmListener adminDeleteConfirm, final View view) {
        this.confirm = adminDeleteConfirm;
        this.clickedView = view;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            View view = this.confirm.deleteClick.itemView;
            this.confirm.deleteClick.listCallback.adminLoader.listLayout.removeView(view);
            // The count is checked after the removal, so deleting the last row (1 → 0 children)
            // shows the empty placeholder.
            if (this.confirm.deleteClick.listCallback.adminLoader.listLayout.getChildCount() == 0) {
                this.confirm.deleteClick.listCallback.adminLoader.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            // Any exception from hiding the loading view is swallowed, so the database step and
            // the toast still run.
            try {
                this.confirm.deleteClick.listCallback.adminLoader.loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // The row's tag holds the admin id, so this path names the same admin as the write in
            // AdminDeleteConfirmListener.
            MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/admins/" + this.confirm.deleteClick.itemView.getTag().toString()).i(null);
            Toast.makeText(this.confirm.deleteClick.listCallback.adminLoader.activity.appContext, R.string.successfully, Toast.LENGTH_SHORT).show();
        } else {
            try {
                this.confirm.deleteClick.listCallback.adminLoader.loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            Toast.makeText(this.confirm.deleteClick.listCallback.adminLoader.activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
