package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.zenlabex.blogvlog.AuthUserActivity;

/**
 * On successful registration, returns name, password, account id and email to the caller with oper
 * "reg", then closes.
 */
public final class RegisterResultListener implements w8.d_2<Void> {
    public final AuthUserActivity activity;

    public RegisterResultListener(AuthUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void b(w8.i_2<Void> task) {
            // A failed task does nothing and the screen stays open.
            if (task.p()) {
                Intent intent = new Intent();
                intent.putExtra("name", activity.nameField.getText().toString());
                intent.putExtra("oper", "reg");
                intent.putExtra("id", activity.currentUser.v());
                intent.putExtra("email", activity.currentUser.q());
                intent.putExtra("password", activity.passwordField.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
    }

}
