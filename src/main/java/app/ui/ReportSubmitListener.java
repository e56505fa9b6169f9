package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.UserLocal;

/**
 * Submit button of the report dialog. It stores at most one report per user and video under
 * base/reports, then closes the dialog.
 */
public final class ReportSubmitListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final RadioGroup group;
    public final EditText text;
    public ReportSubmitListener(PlayerActivity activity, RadioGroup group, EditText text) {
        this.activity = activity;
        this.group = group;
        this.text = text;
    }
    @Override
    public final void onClick(View view) {
        // The toast is shown before any database call, and also when no user is signed in.
        Toast.makeText(activity, R.string.the_report_has_been_sent, Toast.LENGTH_SHORT).show();
        String id;
        String name;
        UserLocal currentUser = MainActivity2.currentUser;
        if (currentUser != null) {
            id = currentUser.getId();
            name = MainActivity2.currentUser.getName();
            final DatabaseReference reference = MainActivity2.mainDatabase.c("base/reports");
            // The key "videoId:userId" sends repeated reports from one user on one video to the
            // same entry.
            final String key = activity.currentState.getId() + ":" + id;

            reference.child(key).a(new ValueEventListener() {
                // Cancellation is ignored: nothing is stored and the user is not told.
                @Override
                public void onCancelled(DatabaseError databaseError) {}

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Only the first report of a user for a video is stored.
                    if (!dataSnapshot.b()) {

                        // Exceptions are swallowed here, and fields set before one is thrown stay
                        // set.
                        try {
                            int radioButtonID = group.getCheckedRadioButtonId();
                            RadioButton radioButton = (RadioButton) group.findViewById(radioButtonID);

                            reference.child(key).child("type").i("video");
                            reference.child(key).child("time").i(
                                    String.valueOf(System.currentTimeMillis())
                            );
                            reference.child(key).child("comment").i(text.getText().toString());
                            reference.child(key).child("user").i(id);
                            reference.child(key).child("video_id").i(activity.currentState.getId());
                            reference.child(key).child("video_title").i(activity.currentState.getItemTitle());
                            reference.child(key).child("blog_id").i(activity.currentState.getBlogId());
                            reference.child(key).child("user_name").i(name);
                            reference.child(key).child("report_var").i(radioButton.getText().toString());
                        } catch (Exception ignored) {}
                    }
                }
            });
        }
        // The dialog closes at once, without waiting for the existence check.
        activity.commentMenuDialog.dismiss();
    }
}
