/*
 * Handles the read of the current user's blogger record started by VideoDeleteConfirmListener. It
 * takes blog_id, plus login and pswd under bgt_ftp. A read error, a missing or empty value, or a
 * blog id that differs from the user's schedules the failure runnable. Otherwise it passes "del",
 * the credentials and the tapped row's video id to ProfileActivity.submitFtpRequest.
 */
package com.zenlabex.blogvlog;

import android.text.TextUtils;

import xa.q_2;

public final class VideoDeleteCallback implements q_2 {
    public final VideoDeleteConfirmListener confirm;

    public VideoDeleteCallback(final VideoDeleteConfirmListener videoDeleteConfirm) {
        this.confirm = videoDeleteConfirm;
    }

    @Override
    public final void a(final xa.c_2 databaseError) {
        ProfileActivity.scheduleFailureRunnable(this.confirm.deleteClick.listRunnable.loader.activity);
    }

    @Override
    public final void b(final xa.b_2 dataSnapshot) {
        String login = "";
        String blogId = "";
        String password = "";
        try {
            blogId = dataSnapshot.a("blog_id").e().toString();
            login = dataSnapshot.a("bgt_ftp").a("login").e().toString();
            password = dataSnapshot.a("bgt_ftp").a("pswd").e().toString();
        } catch (Exception e) {
            ProfileActivity.scheduleFailureRunnable(this.confirm.deleteClick.listRunnable.loader.activity);
            return;
        }
        // All three values must be non-empty and the record's blog id must equal the user's;
        // blog_id "b1" against "b2" takes this failure branch.
        if (TextUtils.isEmpty(blogId) || TextUtils.isEmpty(login) || TextUtils.isEmpty(password) || !MainActivity2.currentUser.getMyBlogId().equals(blogId)) {
            ProfileActivity.scheduleFailureRunnable(this.confirm.deleteClick.listRunnable.loader.activity);
            return;
        }
        // The row tag is the trimmed video id set by VideoListRunnable.
        final String id = this.confirm.deleteClick.itemView.getTag().toString();
        ProfileActivity.submitFtpRequest(this.confirm.deleteClick.listRunnable.loader.activity, "del", false, login, password, id);
    }
}
