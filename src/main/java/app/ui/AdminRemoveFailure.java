package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

/**
 * Failure side of AdminRemoveListener: the admin rights were not removed, so the user is told.
 */
public final class AdminRemoveFailure implements OnFailureListener {
    public final PlayerActivity activity;

    public AdminRemoveFailure(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(this.activity.appContext, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
}
