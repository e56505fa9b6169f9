/*
 * Click handler that opens the coin dialog with a transparent background and then fills it through
 * ProfileActivity.updateCoinStats, using the activity's messageDialog field as a one-dialog guard.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class CoinDialogClickListener implements View.OnClickListener {
        public final BottomNavListener host;

        public CoinDialogClickListener(BottomNavListener h) {
            host = h;
        }

        @Override
        public void onClick(View v) {
            // A non-null messageDialog means a dialog is already open, so repeated taps do
            // nothing.
            if (host.activity.messageDialog != null) return;
            host.activity.messageDialog = new Dialog(host.activity.selfRef);
            host.activity.messageDialog.setContentView(R.layout.coin_frame);
            host.activity.messageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            host.activity.messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field on dismiss lets the next tap open a new dialog.
                    host.activity.messageDialog = null;
                }
            });
            host.activity.messageDialog.show();
            ProfileActivity.updateCoinStats(host.activity, "", "", "");
        }
    }
