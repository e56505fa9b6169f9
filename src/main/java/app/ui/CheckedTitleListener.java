/*
 * Copies a toggle's state into the pending item's title: when checked, the activity's current
 * title text goes into pendingState and is shown in the given view; when unchecked, both are
 * cleared to an empty string.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenlabex.blogvlog.PlayerActivity;

public final class CheckedTitleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlayerActivity activity;
    /**
     * The view written to here is separate from activity.titleView, which is only read as the
     * source text.
     */
    public final TextView titleView;

    public CheckedTitleListener(PlayerActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String title;
        if (isChecked) {
            activity.pendingState.setItemTitle(activity.titleView.getText().toString());
            title = activity.titleView.getText().toString();
        } else {
            activity.pendingState.setItemTitle("");
            title = "";
        }
        titleView.setText(title);
    }
}
