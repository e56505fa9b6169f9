package app.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenlabex.blogvlog.PlayerActivity;

public final class DurationCheckedListener
implements CompoundButton.OnCheckedChangeListener {
    public final PlayerActivity activity;
    public final TextView durationView;

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When checked, the pending duration is playbackSettings.getCurrentSecond() truncated to an int, and
            // the label shows current time over total. When unchecked, the duration is "0" and the
            // label reads "0 / total".
            this.activity.pendingState.setDuration(String.valueOf((int)this.activity.playbackSettings.getCurrentSecond()));
            this.durationView.setText(this.activity.seekBar.getVideoCurrentTimeTextView().getText().toString() + " / " + this.activity.seekBar.getVideoDurationTextView().getText().toString());
        } else {
            this.activity.pendingState.setDuration("0");
            this.durationView.setText("0 / " + this.activity.seekBar.getVideoDurationTextView().getText().toString());
        }
    }

    public DurationCheckedListener(PlayerActivity activity, TextView durationView) {
        this.activity = activity;
        this.durationView = durationView;
    }
}
