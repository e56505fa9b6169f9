/*
 * Confirms with the user, then deletes one comment admin of the current user's blog by chaining
 * two database writes; the tapped row is removed only after the first write succeeds.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

/**
 * "deladmin" item of the admin menu (ProfileActivity.showAdminMenu), the pair of
 * AddAdminClickListener. After a confirm it removes the admin of the tapped row, whose tag holds
 * the admin's key, from settings/comments/admins and from the admins list, then drops the row.
 */
public final class DeleteAdminClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final String action;
    public final String adminName;

    public DeleteAdminClickListener(ProfileActivity activity, String action, String adminName) {
        this.activity = activity;
        this.action = action;
        this.adminName = adminName;
    }

    @Override
    public final void onClick(View v) {
        // Only the "deladmin" action acts; any other action leaves the sheet open and does
        // nothing.
        if (!this.action.equals("deladmin")) {
            return;
        }
        this.activity.bottomSheet.dismiss();
        // The row is the static lastTappedView set by the tap that opened this menu, and its tag
        // is read now, so a later tap before confirming cannot change the key being deleted.
        final View row = ProfileActivity.lastTappedView;
        final String key = row.getTag().toString();
        final Dialog confirm = this.activity.showAlertDialog(this.activity.getResources().getString(R.string.delete_admin) + " " + this.adminName + "?",
                this.activity.getResources().getString(R.string.yes));
        ((Button) confirm.findViewById(R.id.alertClick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                confirm.dismiss();
                // The blog id is read when the user confirms, so currentUser must be set at that
                // moment.
                String blogId = MainActivity2.currentUser.getMyBlogId();
                activity.dataStore.c("base/" + blogId + "/settings/comments/admins/" + key).i(null)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // This second write starts only after the first succeeds, and
                                    // the row removal and success toast follow at once without
                                    // waiting for it.
                                    MainActivity2.mainDatabase.c("base/" + blogId + "/admins/" + key).i(null);
                                    // The row may already be detached if the list was rebuilt
                                    // while the dialog was open, so its parent is checked first.
                                    if (row.getParent() != null) {
                                        ((ViewGroup) row.getParent()).removeView(row);
                                    }
                                    Toast.makeText(activity.appContext, R.string.successfully, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }
}
