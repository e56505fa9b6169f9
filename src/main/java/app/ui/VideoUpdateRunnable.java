/*
 * Finishes a profile video operation on screen, branching on action. For "add", it closes the
 * bottom sheet, parses the "&&"-separated result line and puts the new video at the top of the
 * list. It then writes the record to three database paths and, with syncKeys, passes a
 * VideoPublishListener to the svs_key reference. For "del", it marks the stored record deleted,
 * registers VideoDeleteListener on it and drops the list entry at
 * ProfileActivity.selectedPosition. Any other action only hides the loading view.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfBlogVideo;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.util.Calendar;
import java.util.HashMap;

public final class VideoUpdateRunnable implements java.lang.Runnable {
    public VideoUpdateRunnable(ProfileActivity activity, String action, String result, boolean key){
        this.activity = activity;
        this.action = action;
        this.data = result;
        this.syncKeys = key;
    }
    @Override
    public void run(){
        this.activity.loadingView.setVisibility(View.GONE);
        if (this.action.equals("add")){
            Dialog dialog = this.activity.bottomSheet;
            if (dialog != null && dialog.isShowing()) {
                this.activity.bottomSheet.setCancelable(true);
                this.activity.bottomSheet.dismiss();
            }

            Toast.makeText(this.activity, R.string.video_published, Toast.LENGTH_SHORT).show();
            // The line holds field0, raw id, title, time and duration, with an optional sixth
            // state number; for example, "a&&v1&&T&&60&&15" gives time 60 and duration 15. A line
            // with fewer than five parts throws here, outside any catch.
            String[] parts = this.data.split("&&");
            String firstField = parts[0];
            String rawVideoId = parts[1];
            // The raw id is kept for the list item, while the stripped id is used in the database
            // paths.
            String videoId = rawVideoId.replaceAll("\u0430", "");
            String title = parts[2];
            String time = parts[3];
            String duration = parts[4];
            String stateNum;

            try {
                if (this.data.length() >= 6) {
                    stateNum = parts[5];
                } else {
                    stateNum = "0";
                }
            } catch (Exception e) {
                stateNum = "0";
            }

            // time is in seconds, shown as the list loaders show it
            ProfBlogVideo video = new ProfBlogVideo(this.activity.menuHandler, firstField, rawVideoId, videoId, title,
                    this.activity.formatDate(Long.parseLong(time) * 1000L), duration);
            // Inserting at index 0 and scrolling there puts the new video first and in view.
            this.activity.blogVideos.add(0, video);
            this.activity.videoAdapter.notifyDataSetChanged();
            this.activity.listView.scrollToPosition(0);

            try {
                HashMap values = new HashMap();
                values.put("time", time);
                values.put("duration", duration);
                values.put("title", title);
                values.put("status", "published");
                values.put("set", MainActivity2.currentUser.getId());
                values.put("blog_id", MainActivity2.currentUser.getMyBlogId());
                values.put("state_num", stateNum);
                // The record is written three ways: the map per video under videos_base, the raw
                // line under videos_base_lines, and the map plus the line under
                // videos_base_by_days keyed by date, then time. A failure in any write skips the
                // writes after it.
                this.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/videos_base/" + videoId).i(values);
                MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/videos_base_lines").e(videoId).i(this.data);
                int year = Calendar.getInstance().get(1);
                // Calendar months count from zero, hence the +1; values are not zero-padded, so
                // month 3 and day 5 appear as "-3-5".
                int month = Calendar.getInstance().get(2) + 1;
                int day = Calendar.getInstance().get(5);
                String date = "" + year + "-" + month + "-" + day;
                values.put("line", this.data);
                MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/videos_base_by_days/" + date).e(time).i(values);
            } catch (Exception e) {
            }

            if (this.syncKeys) {
                MainActivity2.mainDatabase.c("base/keys").e("svs_key").a(new VideoPublishListener(videoId, title));
            }
        } else if (this.action.equals("del")) {
            String videoId = this.data.replaceAll("\u0430", "");
            xa.g_2 reference = this.activity.dataStore.c(new StringBuilder("base/").append(MainActivity2.currentUser.getMyBlogId()).append("/videos_base/").append(videoId).toString());
            reference.a(new VideoDeleteListener(reference));
            // Status and set are also written directly, alongside the full rewrite that
            // VideoDeleteListener performs.
            reference.e("status").i("deleted");
            reference.e("set").i(MainActivity2.currentUser.getId());
            Toast.makeText(this.activity, R.string.video_deleted, Toast.LENGTH_SHORT).show();

            try {
                // Removes the entry at the position ProfileItemClickListener stored; if that
                // position is out of range, the exception is ignored and the list stays as it was.
                this.activity.blogVideos.remove(ProfileActivity.selectedPosition);
                this.activity.videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

    }

    public final ProfileActivity activity;
    public final String action;
    public final String data;
    public final boolean syncKeys;

}
