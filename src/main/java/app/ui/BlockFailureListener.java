package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

/**
 * Failure side of BlockUserSuccess: the blacklist entry was not written, so the user is told.
 */
public final class BlockFailureListener implements OnFailureListener {
    public final PlayerActivity activity;

    public BlockFailureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
}
