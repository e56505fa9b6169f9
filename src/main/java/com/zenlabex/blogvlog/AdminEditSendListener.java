/*
 * Saves an edited admin post. It puts the current user's id under "set" and the field text under
 * "post", then passes that map to i on the admin's comment-settings entry. It updates the row's
 * TextView, passes the plain text to i on the admin's entry under the blog's admins path, and then
 * dismisses the sheet.
 */
package com.zenlabex.blogvlog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

public final class AdminEditSendListener implements View.OnClickListener {
    public final AdminEditClickListener clickListener;
    public final BottomSheetDialog sheet;

    public AdminEditSendListener(AdminEditClickListener adminEditClickListener, BottomSheetDialog bottomSheetDialog) {
        this.clickListener = adminEditClickListener;
        this.sheet = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        HashMap<String, Object> adminData = new HashMap<>();
        adminData.put("set", MainActivity2.currentUser.getId());
        adminData.put("post", this.clickListener.listCallback.adminLoader.activity.adminEditField.getText().toString());
        // The admin id comes from the tag of the view stored by AdminEditClickListener, not from
        // this listener's own fields.
        this.clickListener.listCallback.adminLoader.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins/" + ProfileActivity.lastTappedView.getTag().toString()).i(adminData);
        this.clickListener.postView.setText(this.clickListener.listCallback.adminLoader.activity.adminEditField.getText().toString());
        xa.g_2 adminReference = MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/admins/" + ProfileActivity.lastTappedView.getTag().toString());
        String post = this.clickListener.listCallback.adminLoader.activity.adminEditField.getText().toString();
        adminReference.i(post);
        // Dismissal comes last because the dismiss listener nulls adminEditField, which every
        // earlier line reads.
        this.sheet.dismiss();
    }
}
