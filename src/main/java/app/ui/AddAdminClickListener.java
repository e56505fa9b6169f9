/*
 * Handles a tap that adds an admin entry. It dismisses the confirming dialog and shows the
 * progress view inside ProfileActivity.contentFrame. It then passes a map to the dataStore
 * reference built from the current user's blog id and adminName; the map holds the setter id, the
 * label "Admin" and the current time. Listeners on the returned task both hide that progress view
 * again and show a toast. Only the success listener also hands the timestamp to adminRef.h and the
 * label to the mainDatabase reference under the blog's admins path.
 */
package app.ui;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.util.HashMap;

public final class AddAdminClickListener
implements View.OnClickListener {
    public final Dialog dialog;
    public final ProfileActivity activity;
    public final String adminName;

    public final void onClick(View v) {
        this.dialog.dismiss();
        final View progress = this.activity.contentFrame.findViewById(R.id.pb);
        progress.setVisibility(View.VISIBLE);
        HashMap<String, Object> cv = new HashMap<String, Object>();
        // now is captured once, so the time string in the map and the value later passed to
        // adminRef.h are the same instant rather than two readings of the clock.
        final Long now = System.currentTimeMillis();
        cv.put("set", MainActivity2.currentUser.getId());
        cv.put("post", "Admin");
        cv.put("time", String.valueOf(now));
        final xa.g_2 adminRef = this.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins/" + this.adminName);
        adminRef.i(cv).addOnSuccessListener(new OnSuccessListener(){

            @Override
            public final void onSuccess(Object unused) {
                adminRef.h(now);
                Toast.makeText(activity.appContext, "\u0410\u0434\u043c\u0438\u043d\u0438\u0441\u0442\u0440\u0430\u0442\u043e\u0440 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d", Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
                MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/admins/" + adminName).i("Admin");
            }
        }).addOnFailureListener(new OnFailureListener(){

            @Override
            public final void onFailure(Exception e) {
                progress.setVisibility(View.GONE);
                Toast.makeText(activity.appContext, "\u041e\u043f\u0435\u0440\u0430\u0446\u0438\u044f \u043d\u0435 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0430", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public AddAdminClickListener(ProfileActivity activity, Dialog dialog, String adminName) {
        this.activity = activity;
        this.dialog = dialog;
        this.adminName = adminName;
    }
}
