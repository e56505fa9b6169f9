/*
 * Opens the border colour picker. The edit icon is hidden, the frame holding the swatches is
 * shown, and its scroll view fades in through ProfileActivity.fadeInView.
 * BorderCloseClickListener, set on the frame, reverses the first two steps.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

public final class BorderEditClickListener implements View.OnClickListener {
    public final ScrollView scroll;
    public final ImageView editIcon;
    public final View frame;
    public final ProfileDataCallback dataCallback;

    public BorderEditClickListener(ProfileDataCallback callback, ImageView editIcon, View frame, ScrollView scroll) {
        this.dataCallback = callback;
        this.editIcon = editIcon;
        this.frame = frame;
        this.scroll = scroll;
    }

    @Override
    public final void onClick(View view) {
        editIcon.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        ProfileActivity.fadeInView(dataCallback.statusCallback.profileActivity, scroll);
    }
}
