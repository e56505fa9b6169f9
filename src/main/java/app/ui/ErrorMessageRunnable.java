/*
 * Shows the error panel on PolicyActivity. It hides the loading bar, maps a reason code to
 * localized text, writes that text into the panel's errorText view and makes the panel visible.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.zenlabex.blogvlog.PolicyActivity;
import com.zenlabex.blogvlog.R;

public final class ErrorMessageRunnable implements Runnable {
    public final PolicyActivity activity;
    public final String message;
    public ErrorMessageRunnable(PolicyActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.loadingBar.setVisibility(View.GONE);
        String text;
        // "connection" and "internet" select the two messages. Any other code shows the panel with
        // empty text, and a null message throws NullPointerException at the switch.
        switch (message) {
            case "connection":
                text = activity.getResources().getString(R.string.error_start_load_msg);
                break;
            case "internet":
                text = activity.getResources().getString(R.string.error_connection_msg);
                break;
            default:
                text = "";
        }
        ((TextView)activity.errorView.findViewById(R.id.errorText)).setText(text);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
