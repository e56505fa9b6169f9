package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

/**
 * Failure side of UnblockUserSuccess: the blacklist entry was not changed, so the user is told.
 */
public final class UnblockFailureListener implements OnFailureListener {
    public final PlayerActivity activity;

    public UnblockFailureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
}
