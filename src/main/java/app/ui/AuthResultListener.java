/*
 * Handles the end of a Firebase sign-in or registration task started from AuthUserActivity. Both
 * outcomes hide the activity's loading view first. Success stores the auth object's current user
 * on the activity and may call refreshUser. Failure picks one of two localized messages and shows
 * it in a Snackbar on the activity's container.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzx;
import com.zenlabex.blogvlog.AuthUserActivity;
import com.zenlabex.blogvlog.R;

public final class AuthResultListener implements OnCompleteListener<AuthResult> {
    public final AuthUserActivity activity;

    public AuthResultListener(AuthUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            activity.loadingView.setVisibility(View.GONE);
            // currentUser is assigned before the check, so it is set even when refreshUser is
            // skipped.
            if (!((zzx) (activity.currentUser = activity.auth.f)).d.j) {
                AuthUserActivity.refreshUser(activity);
            }
        } else {
            activity.loadingView.setVisibility(View.GONE);
            String msg;
            // The failure text is matched by substring. An exception whose message contains "use
            // by another account" gets reg_error_msg_1, and every other failure gets
            // reg_error_msg_0.
            if (task.getException().getMessage().toString().contains("use by another account")) {
                msg = activity.getResources().getString(
                        R.string.reg_error_msg_1);
            } else {
                msg = activity.getResources().getString(
                        R.string.reg_error_msg_0);
            }
            if (!TextUtils.isEmpty(msg)) {
                // 3500 is the display time in milliseconds.
                Snackbar.make(activity.container, msg, 3500).show();
            }
        }
    }
}
