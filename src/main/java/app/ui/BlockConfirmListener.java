/*
 * Records a block of userId once the dialog is confirmed: it closes the dialog, shows the progress
 * bar and passes a map with the current user's id, the time and period "-1" to i on the blacklist
 * reference under the current user's blog settings. Period "-1" is the value BlacklistCallback
 * reads as closed with no end. Listeners on the returned task hide the progress bar and toast the
 * outcome.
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
import java.util.Map;

public final class BlockConfirmListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final Dialog dialog;
    public final String userId;

    public BlockConfirmListener(ProfileActivity activity, Dialog dialog, String userId) {
        this.activity = activity;
        this.dialog = dialog;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        final View pb = activity.contentFrame.findViewById(R.id.pb);
        pb.setVisibility(View.VISIBLE);

        Map<String, Object> map = new HashMap<>();
        // time is read once so the map and the later ref.h call on success get the same value.
        final long time = System.currentTimeMillis();
        map.put("set", MainActivity2.currentUser.getId());
        map.put("time", String.valueOf(time));
        map.put("period", "-1");

        final xa.g_2 ref = activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/blacklist/" + userId);
        ref.i(map).
                addOnSuccessListener(new OnSuccessListener() {

                    @Override
                    public void onSuccess(Object result) {
                        ref.h(time);
                        pb.setVisibility(View.GONE);

                        Toast.makeText(activity.appContext, "Пользователь заблокирован", Toast.LENGTH_SHORT).show();

                        // On success only, the string frv also goes through i to a reference under
                        // the blog's blacklist path in mainDatabase; its result isn't awaited.
                        xa.g_2 buf = MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/blacklist/" + userId);
                        buf.i("frv");
                    }
                }).
                addOnFailureListener(new OnFailureListener() {

                    @Override
                    public void onFailure(Exception e) {
                        pb.setVisibility(View.GONE);

                        Toast.makeText(activity.appContext, "Операция не выполнена", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
