/*
 * Opens a yes/no alert for deleting a video row, adding "?" to the localized text. A
 * VideoDeleteConfirmListener goes on the yes button, so the delete chain only starts after
 * confirmation.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public final class VideoDeleteClickListener implements View.OnClickListener {
    public final VideoListRunnable listRunnable;
    /**
     * The row whose tag is the video id that VideoDeleteCallback reads.
     */
    public final View itemView;

    public VideoDeleteClickListener(final VideoListRunnable videoListRunnable, final View view) {
        this.listRunnable = videoListRunnable;
        this.itemView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        final String message = this.listRunnable.loader.activity.getResources().getString(R.string.to_delete_video) + "?";
        final String confirmText = this.listRunnable.loader.activity.getResources().getString(R.string.yes);
        final Dialog confirmDialog = this.listRunnable.loader.activity.showAlertDialog(message, confirmText);
        ((Button) confirmDialog.findViewById(R.id.alertClick)).setOnClickListener(new VideoDeleteConfirmListener(this, confirmDialog));
    }
}
