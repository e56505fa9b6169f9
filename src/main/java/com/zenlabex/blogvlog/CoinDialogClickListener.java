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
            if (host.activity.coinDialogShown != null) return;
            host.activity.coinDialog = new Dialog(host.activity.dialogContext);
            host.activity.coinDialog.setContentView(R.layout.coin_frame);
            host.activity.coinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            host.activity.coinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    host.activity.coinDialog = null;
                }
            });
            host.activity.coinDialog.show();
            ProfileActivity.showCoinDialog(host.activity, "", "", "");
        }
    }
