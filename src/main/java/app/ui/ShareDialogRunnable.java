/*
 * Shows a bottom sheet for a pending shared item and opens that item in the player when its button
 * is tapped. run returns early if the activity's settingsSheet is already showing. Otherwise it
 * replaces the field with a new sheet, loads the item's thumbnail into the sheet with
 * ShareImageListener attached, and sets the title. Both the thumbnail and the title come from
 * MainActivity2.pendingShareState, so that state must be set before run. The button starts
 * PlayerActivity with type "share" and a value built from the same state, guarded by the
 * activity's isPlayerOpening flag.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DecodeFormat;

public final class ShareDialogRunnable implements Runnable {
    public final MainActivity2 activity;

    @Override
    public final void run() {
        final MainActivity2 mainActivity = activity;
        Dialog dialog = mainActivity.settingsSheet;
        // A sheet already on screen is kept, so running this twice shows only one sheet.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        mainActivity.settingsSheet = new BottomSheetDialog(mainActivity);
        mainActivity.settingsSheet.setContentView(R.layout.dialog_from_share);
        mainActivity.settingsSheet.show();
        ImageView view = mainActivity.settingsSheet.findViewById(ru.evtatia.sdk.auth.R.id.image);
        // The thumbnail comes from the YouTube image host at vi/<id>/sddefault.jpg, so getId must
        // give a YouTube video id.
        StringBuilder url = new StringBuilder("https://i1.ytimg.com/vi/");
        url.append(MainActivity2.pendingShareState.getId());
        url.append("/sddefault.jpg");
        String imageUrl = url.toString();
        try {
            // ARGB_8888 decodes the thumbnail at full color depth, unlike the RGB_565 used for
            // comment avatars.
            RequestBuilder request = Glide.with(mainActivity.appContext).load(imageUrl);
            ((RequestBuilder) ((RequestBuilder) request.transition(GenericTransitionOptions.withNoTransition()).listener(new ShareImageListener(view)).centerCrop())
                    .format(DecodeFormat.PREFER_ARGB_8888)).into(view);
        } catch (Exception e) {
            // If starting the load throws, the sheet is dismissed. The lines after this still set
            // its title and button listener.
            Dialog dialog2 = activity.settingsSheet;
            if (dialog2 != null && dialog2.isShowing()) {
                activity.settingsSheet.dismiss();
            }
        }
        TextView title = activity.settingsSheet.findViewById(R.id.title);
        title.setText(MainActivity2.pendingShareState.getItemTitle());
        ((Button) activity.settingsSheet.findViewById(R.id.click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity2 activity = ShareDialogRunnable.this.activity;
                // isPlayerOpening stops a second tap from starting another PlayerActivity. It is
                // set here and never cleared in this class.
                if (activity.isPlayerOpening) {
                    return;
                }
                activity.isPlayerOpening = true;
                // lastClickedView gets a new View that is attached to no layout.
                MainActivity2.lastClickedView = new View(ShareDialogRunnable.this.activity);
                ShareDialogRunnable.this.activity.loadingView.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ShareDialogRunnable.this.activity, PlayerActivity.class);
                intent.putExtra("type", "share");
                StringBuilder value = new StringBuilder();
                // The value starts with whatever appendBlogId writes for the state, given "&&" as
                // its separator argument, followed by the item id.
                TextAppendUtils.appendBlogId(MainActivity2.pendingShareState, value, "&&");
                value.append(MainActivity2.pendingShareState.getId());
                intent.putExtra("value", value.toString());
                ShareDialogRunnable.this.activity.startActivity(intent);
                // Passing 0 and 0 turns off the activity switch animation.
                ShareDialogRunnable.this.activity.overridePendingTransition(0, 0);
                ShareDialogRunnable.this.activity.settingsSheet.dismiss();
            }
        });
    }

    public ShareDialogRunnable(MainActivity2 activity) {
        this.activity = activity;
    }
}
