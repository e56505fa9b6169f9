/*
 * Handles a tap on one colour swatch in the border colour row that ProfileDataCallback builds. It
 * resets every swatch's background, highlights the tapped one, and applies the colour to the
 * preview, the profile image and the getSv button. It then stores the colour for the current user
 * and fades the preview back in.
 */
package com.zenlabex.blogvlog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.UiHelper;

public final class BorderColorClickListener implements View.OnClickListener {
    public final ImageView preview;
    public final ProfileDataCallback dataCallback;
    public final LinearLayout layout;

    public BorderColorClickListener(ProfileDataCallback callback, LinearLayout layout, ImageView preview) {
        this.dataCallback = callback;
        this.layout = layout;
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        // Every child's image first gets the black_trans background tint, so only the swatch
        // re-tinted below stays highlighted.
        for (int i = 0; i < this.layout.getChildCount(); ++i) {
            this.layout.getChildAt(i).findViewById(R.id.image).setBackgroundTintList(
                    ColorStateList.valueOf(this.dataCallback.statusCallback.profileActivity
                            .getResources().getColor(R.color.black_trans)));
        }
        // The tapped view is the swatch image, and its tag is the colour string
        // ProfileDataCallback set when building it, for example "#FF0000". That is why
        // Color.parseColor can read it here.
        String color = view.getTag().toString();
        view.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor(color)));
        UiHelper.tintFromColor(dataCallback.statusCallback.profileActivity.appContext, color, preview);
        ImageView profileImage = dataCallback.statusCallback.profileActivity.findViewById(R.id.profileImagePv);
        UiHelper.tintFromColor(dataCallback.statusCallback.profileActivity.appContext, color, profileImage);
        ((TextView)dataCallback.statusCallback.profileActivity.findViewById(R.id.getSv)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        // the choice is kept where VipStatusCallback reads the border colour
        dataCallback.statusCallback.dbRef.e("users").e(MainActivity2.currentUser.getId()).e("color").i(color);
        ProfileActivity.fadeInView(dataCallback.statusCallback.profileActivity, preview);
    }
}
