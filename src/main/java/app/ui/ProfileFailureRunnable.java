/*
 * Restores the profile screen after a failed operation. If the bottom sheet is still showing, its
 * load indicator is hidden and it is made cancelable again. Then the activity's loadingView is
 * hidden and the operation_failed toast is shown.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

public final class ProfileFailureRunnable implements java.lang.Runnable {
    public ProfileFailureRunnable(ProfileActivity profileActivity){
        this.activity=profileActivity;
    }

    @Override
    public void run(){
        Dialog dialog = this.activity.bottomSheet;
        if (dialog != null && dialog.isShowing()) {
            try {
                // If the sheet has no load view, the exception is ignored and the sheet still
                // becomes cancelable below.
                this.activity.bottomSheet.findViewById(R.id.load).setVisibility(View.GONE);
            } catch (Exception e) {
            }

            this.activity.bottomSheet.setCancelable(true);
        }

        this.activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }

    public final ProfileActivity activity;
}
