/*
 * Resets the video-add form in one click. It hides the hint and the action button, empties the
 * link, title and tag inputs and the duration and title labels, drops the thumbnail and unticks
 * the checkbox. It also shows the loading view and hides the result view. It only holds references
 * handed in by its creator and keeps no state of its own, so every click produces the same layout
 * whatever came before.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class ClearFormClickListener implements View.OnClickListener {
    public final View hintView;
    public final Button actionButton;
    public final EditText linkInput;
    public final TextView durationView;
    public final TextView titleView;
    public final ImageView thumbView;
    public final View loadingView;
    public final View resultView;
    public final CheckBox checkBox;
    public final EditText titleInput;
    public final EditText tagInput;

    public ClearFormClickListener(View hintView, Button actionButton, EditText linkInput, TextView durationView, TextView titleView, ImageView thumbView, View loadingView, View resultView, CheckBox checkBox, EditText titleInput, EditText tagInput) {
        this.hintView = hintView;
        this.actionButton = actionButton;
        this.linkInput = linkInput;
        this.durationView = durationView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.loadingView = loadingView;
        this.resultView = resultView;
        this.checkBox = checkBox;
        this.titleInput = titleInput;
        this.tagInput = tagInput;
    }

    @Override
    public void onClick(View v) {
        hintView.setVisibility(View.INVISIBLE);
        actionButton.setVisibility(View.INVISIBLE);
        linkInput.setText("");
        durationView.setText("");
        titleView.setText("");
        thumbView.setImageDrawable(null);
        // The loading view ends up visible and the result view is removed from layout (GONE, not
        // INVISIBLE). This mirrors what SearchClickListener.onClick does to its own loading and
        // result views at the start of a lookup.
        loadingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        checkBox.setChecked(false);
        titleInput.setText("");
        tagInput.setText("");
    }
}
