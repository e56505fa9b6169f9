/*
 * Completes registration in AuthUserActivity. When the task succeeds, it returns RESULT_OK with an
 * Intent holding the entered name and password, oper "reg", and currentUser.v() and
 * currentUser.q() under id and email, then finishes the activity. A failed task sets no result and
 * leaves the activity open.
 */
package app.ui;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Intent;

import com.zenlabex.blogvlog.AuthUserActivity;

public final class RegisterResultListener implements OnCompleteListener<Void> {
    public final AuthUserActivity activity;

    public RegisterResultListener(AuthUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {
                Intent intent = new Intent();
                intent.putExtra("name", activity.nameField.getText().toString());
                intent.putExtra("oper", "reg");
                intent.putExtra("id", activity.currentUser.v());
                intent.putExtra("email", activity.currentUser.q());
                // Text fields are read at completion time, so edits made while the task ran are
                // what gets returned.
                intent.putExtra("password", activity.passwordField.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
    }

}
