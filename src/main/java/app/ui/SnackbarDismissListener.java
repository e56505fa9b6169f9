package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.MainActivity2;

/**
 * On click, dismisses the snackbar first and then reloads the feed through loadTapeFeed().
 */
public final class SnackbarDismissListener implements View.OnClickListener {

    public final MainActivity2 activity;
    public final com.google.android.material.snackbar.Snackbar snackbar;

    public SnackbarDismissListener(MainActivity2 activity, com.google.android.material.snackbar.Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        activity.loadTapeFeed();
    }
}
