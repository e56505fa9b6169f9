/*
 * Click handler that closes the border colour picker: it shows the edit icon again and hides the
 * frame, which undoes what BorderEditClickListener does.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.ImageView;

public final class BorderCloseClickListener implements View.OnClickListener {
    public final ImageView editIcon;
    public final View frame;

    public BorderCloseClickListener(ImageView editIcon, View frame) {
        this.editIcon = editIcon;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        this.editIcon.setVisibility(View.VISIBLE);
        this.frame.setVisibility(View.GONE);
    }
}
