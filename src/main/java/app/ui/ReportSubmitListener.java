/*
 * Submits a video report from a PlayerActivity dialog. Each click shows a confirmation toast. When
 * MainActivity2 has a current user, it also builds a reference for base/reports and a key from the
 * video and user ids, and registers a callback. That callback writes the report fields under the
 * key when dataSnapshot.b() is false. The dialog is dismissed on every click, with or without a
 * user.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.UserLocal;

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
        // The toast is shown before anything is checked, so it appears even when no user is set
        // and nothing is stored.
        Toast.makeText(activity, R.string.the_report_has_been_sent, Toast.LENGTH_SHORT).show();
        String id;
        String name;
        UserLocal currentUser = MainActivity2.currentUser;
        if (currentUser != null) {
            id = currentUser.getId();
            name = MainActivity2.currentUser.getName();
            final xa.g_2 reference = MainActivity2.mainDatabase.c("base/reports");
            // The key joins the video id and user id with a colon; for example, video v1 and user
            // u9 give v1:u9. This gives one key per user per video.
            final String key = activity.currentState.getId() + ":" + id;

            reference.e(key).a(new xa.q_2() {
                @Override
                public void a(xa.c_2 databaseError) {}

                @Override
                public void b(xa.b_2 dataSnapshot) {
                    // Only the first report of a user for a video is stored.
                    if (!dataSnapshot.b()) {

                        try {
                            // With no option checked the id is -1 and findViewById returns null.
                            // The last write then throws, and the catch swallows it after the
                            // earlier fields are set.
                            int radioButtonID = group.getCheckedRadioButtonId();
                            RadioButton radioButton = group.findViewById(radioButtonID);

                            reference.e(key).e("type").i("video");
                            // The time is stored as a string of epoch milliseconds.
                            reference.e(key).e("time").i(
                                    String.valueOf(System.currentTimeMillis())
                            );
                            reference.e(key).e("comment").i(text.getText().toString());
                            reference.e(key).e("user").i(id);
                            reference.e(key).e("video_id").i(activity.currentState.getId());
                            reference.e(key).e("video_title").i(activity.currentState.getItemTitle());
                            reference.e(key).e("blog_id").i(activity.currentState.getBlogId());
                            reference.e(key).e("user_name").i(name);
                            reference.e(key).e("report_var").i(radioButton.getText().toString());
                        } catch (Exception ignored) {}
                    }
                }
            });
        }
        activity.commentMenuDialog.dismiss();
    }
}
