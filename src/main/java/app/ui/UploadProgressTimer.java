/*
 * Counts down over the given duration with a one-second tick, adding the progress view's tag value
 * to its shown percentage on each tick. When the countdown finishes it shows 100% and the checking
 * status, then after two seconds calls publishVideo with the dialog via the activity's menu
 * handler. Closing the dialog cancels the timer on the next tick.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

public final class UploadProgressTimer extends CountDownTimer {
    public final ProfileActivity activity;
    public final BottomSheetDialog dialog;
    public final TextView progressView;
    public final TextView statusView;

    public UploadProgressTimer(final ProfileActivity activity, final long n, final BottomSheetDialog dialog, final TextView progressView, final TextView statusView) {
        // n is the total duration in milliseconds, and ticks arrive 1000 ms apart.
        super(n, 1000L);
        this.activity = activity;
        this.dialog = dialog;
        this.progressView = progressView;
        this.statusView = statusView;
    }

    @Override
    public final void onFinish() {
        this.progressView.setText("100%");
        this.statusView.setText(R.string.checking_the_video);
        this.activity.menuHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                UploadProgressTimer.this.activity.publishVideo(UploadProgressTimer.this.dialog);
            }
        }, 2000L);
    }

    @Override
    public final void onTick(final long n) {
        // cancel() does not return, so the percentage below is still updated on the tick that
        // cancels.
        if (this.dialog == null || !this.dialog.isShowing()) {
            this.cancel();
        }
        // The text must be a number followed by %, and the tag must be a number, or parseFloat
        // throws. For example, 40% with tag 12.5 gives 52.5, which is truncated to 52%.
        this.progressView.setText(String.valueOf((int)(Float.parseFloat(this.progressView.getText().toString().replace("%", "")) + Float.parseFloat(this.progressView.getTag().toString()))) + "%");
    }
}
