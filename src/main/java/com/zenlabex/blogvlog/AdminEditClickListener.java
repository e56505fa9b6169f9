/*
 * Opens a bottom sheet to edit the text of an admin row's post view. The sheet's EditText is
 * stored on the activity as adminEditField: AdminEditSendListener reads it to save, and
 * AdminEditDismissListener clears it. The tapped row context goes into
 * ProfileActivity.lastTappedView so the send step can find the admin id.
 */
package com.zenlabex.blogvlog;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AdminEditClickListener implements View.OnClickListener {
    public final AdminListCallback listCallback;
    public final TextView postView;

    public AdminEditClickListener(AdminListCallback adminListCallback, TextView textView) {
        this.listCallback = adminListCallback;
        this.postView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final BottomSheetDialog sheet = new BottomSheetDialog(this.listCallback.adminLoader.activity, R.style.DialogTotalBgLight);
        sheet.setContentView(R.layout.dialog_edittext);
        sheet.show();
        sheet.setOnDismissListener(new AdminEditDismissListener(this));
        // The parent of the tapped view is kept, and AdminEditSendListener reads its tag as the
        // admin id for both save paths.
        ProfileActivity.lastTappedView = (View) view.getParent();
        this.listCallback.adminLoader.activity.adminEditField = (EditText) sheet.findViewById(R.id.et);
        // The filter also applies to setText, so a longer existing post is cut to 10 characters
        // when it is loaded on the next line.
        this.listCallback.adminLoader.activity.adminEditField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        this.listCallback.adminLoader.activity.adminEditField.setText(this.postView.getText().toString());
        this.listCallback.adminLoader.activity.adminEditField.requestFocus();
        ((InputMethodManager) this.listCallback.adminLoader.activity.getSystemService("input_method")).toggleSoftInput(2, 0);
        sheet.findViewById(R.id.send).setOnClickListener(new AdminEditSendListener(this, sheet));
    }
}
