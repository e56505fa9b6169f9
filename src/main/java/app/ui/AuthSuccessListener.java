package app.ui;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.zenlabex.blogvlog.AuthUserActivity;
import com.zenlabex.blogvlog.R;

/**
 * Handles the sign-in task for AuthUserActivity.
 */
public final class AuthSuccessListener
        implements OnCompleteListener<AuthResult> {
    public final AuthUserActivity activity;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        // When task.isSuccessful() holds, it returns id, email and the typed password with RESULT_OK and
        // finishes. Otherwise the screen stays open with an error snackbar.
        if (task.isSuccessful()) {
            // Пользователь  вошел в свою учетную запись
            activity.loadingView.setVisibility(View.GONE);
            Intent log_intent = new Intent();
            log_intent.putExtra("name", "");
            log_intent.putExtra("oper", "log");
            log_intent.putExtra("id", activity.currentUser.v());
            log_intent.putExtra("email", activity.currentUser.q());
            log_intent.putExtra("password", activity.passwordField.getText().toString());
            activity.setResult(Activity.RESULT_OK, log_intent);
            activity.finish();
        } else {
            // Если войти не удалось, сообщаем об этом:
            activity.loadingView.setVisibility(View.GONE);
            Snackbar.make(activity.container, R.string.log_error_msg_1, 2500).show();
        }
    }

    public AuthSuccessListener(AuthUserActivity activity) {
        this.activity = activity;
    }
}
