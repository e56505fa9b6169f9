/*
 * Handles the Yes button of the publish confirmation dialog. It stores the link on the activity's
 * pending video, closes the dialog, and then either publishes at once or first runs a timed
 * upload-progress indicator. The remote settings key "ld" chooses the path: when its value
 * contains "anim", the rest of the value is read as a speed that divides the video's duration into
 * a countdown for UploadProgressTimer. Each early exit in the animated branch calls publishVideo
 * directly, while the timer path hands the sheet to UploadProgressTimer instead.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.UploadProgressTimer;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PublishClickListener outer;
    public final Dialog dialog;

    public ConfirmClickListener(PublishClickListener mainActivity, Dialog dialog) {
        this.outer = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With no pending video from an earlier search there is nothing to publish, so the click
        // is ignored and the dialog stays open.
        if(outer.activity.pendingVideo == null) {
            return;
        }
        // A lone "~" is the default link, kept when the checkbox is off or the trimmed tags are
        // empty. Otherwise link and tags are joined with "~" as the separator, e.g. link "abc" and
        // tags "x y" give "abc~x y". That is why "~" is refused inside either field.
        String link = "~";
        if (outer.checkBox.isChecked()) {
            String linkText = outer.linkInput.getText().toString();
            String tags = outer.tagInput.getText().toString().trim();
            if (linkText.contains("~") || tags.contains("~")) {
                Toast.makeText(outer.activity, outer.activity.getResources().getString(R.string.the_link_contains_a_forbidden_character) + " '~'", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(tags)) {
                link = linkText + "~" + tags;
            }
        }
        outer.activity.pendingVideo.setLink(link);
        dialog.dismiss();
        boolean isAnimation = false;
        // Any failure reading "ld" is swallowed and leaves isAnimation false, so the plain path
        // runs.
        if(outer.activity.remoteSettings != null && outer.activity.remoteSettings.has("ld")) {
            try {
                String anim = outer.activity.remoteSettings.getString("ld");
                if(anim.contains("anim")) {
                    isAnimation = true;
                }
            } catch (Exception ignored) {}
        }

        if(isAnimation) {
            final ProfileActivity lothis = outer.activity;
            final com.google.android.material.bottomsheet.BottomSheetDialog lsheet = outer.sheet;

            // A zero duration would leave nothing to count down, so the video is published
            // straight away.
            if(lothis.durationSeconds == 0) {
                lothis.publishVideo(lsheet);
                return;
            }
            int speed = 0;
            try {
                String ld = lothis.remoteSettings.getString("ld");
                speed = Integer.parseInt(ld.replace("anim", ""));
            } catch (Exception e) {
                lothis.publishVideo(lsheet);
                return;
            }

            // A speed of zero leaves no progress to show.
            if(speed == 0) {
                lothis.publishVideo(lsheet);
                return;
            }

            // The sheet content is dimmed and the load indicator is shown while the timer runs.
            lsheet.findViewById(R.id.parent).setAlpha(0.3f);
            lsheet.findViewById(R.id.loadIndication).setVisibility(View.VISIBLE);
            TextView indText = lsheet.findViewById(R.id.indText);
            TextView indMsg = lsheet.findViewById(R.id.indMsg);

            // Worked example: a 120-second video with "ld" = "anim4" gives speed 4 and a 30-second
            // timer. The per-second step is 100/30 ≈ 3.33 percent, stored as the label's tag; the
            // label is then passed to the timer.
            int seconds = lothis.durationSeconds / speed;
            indText.setTag(String.valueOf(100.0f / seconds));
            indText.setText("0%");
            indMsg.setText(R.string.uploading_a_video);

            UploadProgressTimer uploadProgressTimer = new UploadProgressTimer(lothis, seconds * 1000L, lsheet, indText, indMsg);
            uploadProgressTimer.start();
        }
        else {
            // Only the plain path shows the success view here; the animated path leaves it
            // untouched.
            outer.successView.setVisibility(View.VISIBLE);
            outer.activity.publishVideo(outer.sheet);
        }
    }
}
