package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.Toast;

import w8.d_2;
import w8.i_2;

public final class AdminDeleteCallback implements d_2<Void> {
    public final AdminDeleteConfirmListener confirm;
    public final View clickedView;

    public AdminDeleteCallback(final AdminDeleteConfirmListener adminDeleteConfirm, final View view) {
        this.confirm = adminDeleteConfirm;
        this.clickedView = view;
    }

    @Override
    public final void b(i_2<Void> task) {
        if (task.p()) {
            View view = (View) this.clickedView.getParent();
            this.confirm.deleteClick.listCallback.adminLoader.listLayout.removeView(view);
            if (this.confirm.deleteClick.listCallback.adminLoader.listLayout.getChildCount() == 0) {
                this.confirm.deleteClick.listCallback.adminLoader.activity.rootView.findViewById(R.id_2.listEmpty).setVisibility(View.VISIBLE);
            }
            try {
                this.confirm.deleteClick.listCallback.adminLoader.loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/admins/" + this.confirm.deleteClick.itemView.getTag().toString()).i(null);
            Toast.makeText(this.confirm.deleteClick.listCallback.adminLoader.activity.context, R.string.successfully, Toast.LENGTH_SHORT).show();
        } else {
            try {
                this.confirm.deleteClick.listCallback.adminLoader.loadingView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            Toast.makeText(this.confirm.deleteClick.listCallback.adminLoader.activity.context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
