/*
 * Asks for confirmation before publishing and wires the confirm button to ConfirmClickListener.
 * Its fields are the state that ConfirmClickListener reads through its outer reference: the
 * activity, the link checkbox, the link and tag inputs, the sheet and the success view.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public final class PublishClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final CheckBox checkBox;
    public final EditText linkInput;
    public final EditText tagInput;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final View successView;

    public PublishClickListener(ProfileActivity mainActivity, CheckBox checkBox, EditText linkInput, EditText tagInput, com.google.android.material.bottomsheet.BottomSheetDialog sheet, View successView) {
        this.activity = mainActivity;
        this.checkBox = checkBox;
        this.linkInput = linkInput;
        this.tagInput = tagInput;
        this.sheet = sheet;
        this.successView = successView;
    }

    @Override
    public void onClick(View v) {
        // Every click builds a new dialog and a new ConfirmClickListener. The button is looked up
        // by id in the dialog that showAlertDialog returns, so that layout must contain
        // alertClick.
        final Dialog dialog = activity.showAlertDialog(activity.getResources().getString(R.string.to_publish) + "?", activity.getResources().getString(R.string.yes));
        Button confirm = dialog.findViewById(R.id.alertClick);
        confirm.setOnClickListener(new ConfirmClickListener(PublishClickListener.this, dialog));
    }
}
