/*
 * A click either shares a link to the pending item or pauses playback, depending on whether the
 * toggle is checked. The share path builds a link from the app_name_2 resource, the pending blog
 * id, an id from generateRandomId and an optional position tag, and puts the item title above it.
 * It then closes the comment menu and opens a chooser. The pause path pauses youTubePlayer, stores
 * "pause" in the static PlayerActivity.lastError, shows the controls and runs a new ShareTask.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

// shares a link to the current item, or pauses playback when the switch is checked
public final class ShareOrPauseListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final SwitchCompat toggle;

    public ShareOrPauseListener(PlayerActivity activity, SwitchCompat toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {

        // share flow
        if (!toggle.isChecked()) {

            String unused = PlayerActivity.lastError;

            // build share uri
            String id = activity.generateRandomId();
            String shareUri;
            String tagValue = "";

            try {
                // If commentMenuDialog is null or lacks the timeSW view, the exception is caught
                // and the link carries no tag.
                SwitchCompat commentTagSwitch = activity.commentMenuDialog.findViewById(R.id.timeSW);
                if (commentTagSwitch.isChecked()) {
                    // The tag is the seek bar progress appended directly after the id. For
                    // example, progress 42 gives "…/id=tm42".
                    tagValue = "=tm" + activity.seekBar.getSeekBar().getProgress();
                }
            } catch (Exception ignored) {
                tagValue = "";
            }

            shareUri = "https://www." + activity.getResources().getString(R.string.app_name_2)
                    + ".site/"
                    + activity.pendingState.getBlogId()
                    + "/"
                    + id
                    + tagValue;

            String text = activity.pendingState.getItemTitle();

            if (activity.commentMenuDialog != null && activity.commentMenuDialog.isShowing()) {
                // The menu is closed before the chooser opens, and only if it is currently
                // showing.
                activity.commentMenuDialog.dismiss();
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            if (!TextUtils.isEmpty(text)) {
                // For a title of "Clip", the shared text is "Clip", a newline, then the link. An
                // empty or null title leaves just the link.
                shareUri = text + "\n" + shareUri;
            }

            share.putExtra(Intent.EXTRA_TEXT, shareUri);
            activity.startActivity(
                    Intent.createChooser(
                            share,
                            activity.getResources().getString(R.string.share)
                    )
            );

        } else {

            // pause flow
            String unused = PlayerActivity.lastError;

            activity.youTubePlayer.pause();
            // lastError is static, so "pause" stays visible to every PlayerActivity until
            // something else assigns it.
            PlayerActivity.lastError = "pause";

            activity.showControls();
            // Runs the activity's ShareTask only after the controls are shown.
            activity.new ShareTask().execute();
        }
    }
}
