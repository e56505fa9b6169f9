/*
 * Deletes a video from the profile screen after the user confirms, but only when the action string
 * is "delete"; any other action does nothing. The dialog's button closes the dialog and the
 * profile bottom sheet, shows the loading view and reads the current user's record under
 * base/bloggers/<id> once. That record must supply a non-empty blog_id that equals getMyBlogId,
 * plus a non-empty login and pswd under bgt_ftp. Only then is submitFtpRequest called with "del"
 * and the video's getVidCdId; every other outcome ends in scheduleFailureRunnable.
 */
package app.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfBlogVideo;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

public final class DeleteVideoClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final String action;
    public final ProfBlogVideo video;

    public DeleteVideoClickListener(ProfileActivity profileActivity, String action, ProfBlogVideo profBlogVideo) {
        this.activity = profileActivity;
        this.action = action;
        this.video = profBlogVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.action.equals("delete")) {
            return;
        }
        String string = this.activity.getResources().getString(R.string.to_delete_video);
        // The message is the to_delete_video string followed by "?", and the dialog's button is
        // labelled with the yes string.
        StringBuilder message = new StringBuilder(string);
        message.append("?");
        // The alertClick button of the returned dialog is rewired here, so the deletion can start
        // only from that button.
        final Dialog createConfirmDialog = this.activity.showAlertDialog(message.toString(), this.activity.getResources().getString(R.string.yes));
        ((Button) createConfirmDialog.findViewById(R.id.alertClick)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                createConfirmDialog.dismiss();
                DeleteVideoClickListener.this.activity.bottomSheet.dismiss();
                DeleteVideoClickListener.this.activity.loadingView.setVisibility(View.VISIBLE);
                // The read is registered on the child obtained through c for the path
                // base/bloggers/ plus the current user's id. Its a override takes the error path
                // and its b override takes the snapshot.
                MainActivity2.mainDatabase.c(new StringBuilder("base/bloggers/").append(MainActivity2.currentUser.getId())
                        .toString()).a(new xa.q_2() {
                    @Override
                    public void a(xa.c_2 databaseError) {
                        ProfileActivity.scheduleFailureRunnable(DeleteVideoClickListener.this.activity);
                    }

                    @Override
                    public void b(xa.b_2 dataSnapshot) {
                        // The three values start empty, so a value that is not filled fails the
                        // isEmpty check below. Any exception while walking the snapshot goes
                        // straight to the failure runnable.
                        String blogId = "";
                        String login = blogId;
                        String password = login;
                        try {
                            blogId = dataSnapshot.a("blog_id").e().toString();
                            login = dataSnapshot.a("bgt_ftp").a("login").e().toString();
                            password = dataSnapshot.a("bgt_ftp").a("pswd").e().toString();
                        } catch (Exception e) {
                            ProfileActivity.scheduleFailureRunnable(DeleteVideoClickListener.this.activity);
                            return;
                        }
                        // Requiring blog_id to match getMyBlogId stops a record that names a
                        // different blog from starting the deletion.
                        if (TextUtils.isEmpty(blogId) || TextUtils.isEmpty(login) || TextUtils.isEmpty(password) || !MainActivity2.currentUser.getMyBlogId().equals(blogId)) {
                            ProfileActivity.scheduleFailureRunnable(DeleteVideoClickListener.this.activity);
                        } else {
                            ProfileActivity.submitFtpRequest(DeleteVideoClickListener.this.activity, "del", false, login, password, DeleteVideoClickListener.this.video.getVidCdId());
                        }
                    }
                });
            }
        });
    }
}
