/*
 * Copies the text of the tapped Button to the clipboard and shows a toast. This happens only when
 * the provider is "bg" or the payment method is "email", which is the same case in which
 * ProfileDataCallback puts pm_email on that button.
 */
package com.zenlabex.blogvlog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public final class CopyClickListener implements View.OnClickListener {

    public final ProfileDataCallback dataCallback;
    public final String pmMethod;

    public CopyClickListener(ProfileDataCallback callback, String pmMethod) {
        this.dataCallback = callback;
        this.pmMethod = pmMethod;
    }

    @Override
    public final void onClick(View view) {
        try {
            // In any other case the click does nothing, because the button was given no address
            // text.
            if (dataCallback.statusCallback.provider.equals("bg") || pmMethod.equals("email")) {

                Button getButton = (Button) view;
                ClipboardManager clipboardManager = (ClipboardManager) this.dataCallback.statusCallback.profileActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", getButton.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this.dataCallback.statusCallback.profileActivity.selfRef, R.string.email_copied, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any failure here, such as a tapped view that is not a Button, dismisses the dialog
            // and shows the error.
            dataCallback.statusCallback.profileActivity.dismissAndShowError(dataCallback.statusCallback.dialog);
        }

    }
}
