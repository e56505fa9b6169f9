/*
 * Confirm handler for a comment report dialog. It closes the dialog and takes the blog id from the
 * current state, or "lgs" when the app abbreviation is "ib". Only if MainActivity2.currentUser
 * exists and owns that blog does it build a map of the ten report fields and pass it to the
 * "base/reports_comment" reference with listeners that do nothing. The "report sent" toast is
 * shown on every click, including when nothing was written.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.HashMap;

public final class ReportSender implements View.OnClickListener {
    public final PlayerActivity activity;

    /**
     * The dialog dismissed first on every click.
     */
    public final Dialog dialog;
    public final String repMainId;
    public final String repId;
    public final String repBody;
    public final String repUser;
    public final String sendUser;
    public final String sendUserName;
    public final String repUserName;
    public final String video_id;
    public final String video_title;
    public final String send_time;

    @Override
    public final void onClick(View v) {
        // Закрываем диалог
        dialog.dismiss();

        String blogId = activity.currentState.getBlogId();
        // Для приложения ib отчёт относится к блогу lgs
        if (activity.appAbbr.equals("ib")) {
            blogId = "lgs";
        }
        // Отправляем отчёт, только если текущий пользователь владеет этим блогом
        if (MainActivity2.currentUser != null) {
            // Owner check example: current blog "b1" and getMyBlogId() "b1" writes the report;
            // "b2" writes nothing.
            if (MainActivity2.currentUser.getMyBlogId().equals(blogId)) {
                // Map keys are the field names in lower case with underscores, e.g. repMainId goes
                // to rep_main_id.
                HashMap<String, Object> tempMap = new HashMap<>();
                tempMap.put("rep_main_id", repMainId);
                tempMap.put("rep_id", repId);
                tempMap.put("rep_body", repBody);
                tempMap.put("rep_user", repUser);
                tempMap.put("send_user", sendUser);
                tempMap.put("send_user_name", sendUserName);
                tempMap.put("rep_user_name", repUserName);
                tempMap.put("video_id", video_id);
                tempMap.put("video_title", video_title);
                tempMap.put("send_time", send_time);
                MainActivity2.mainDatabase.c("base/" + "reports_comment").g().i(tempMap)
                        .addOnCompleteListener(new ReportSuccessListener()).addOnFailureListener(new ReportFailureListener());

            }
        }
        Toast.makeText(activity, R.string.the_report_has_been_sent, Toast.LENGTH_SHORT).show();
    }

    public ReportSender(PlayerActivity activity, Dialog dialog, String repMainId, String repId, String repBody, String repUser, String sendUser, String sendUserName, String repUserName, String video_id, String video_title, String send_time) {
        this.activity = activity;
        this.dialog = dialog;
        this.repMainId = repMainId;
        this.repId = repId;
        this.repBody = repBody;
        this.repUser = repUser;
        this.sendUser = sendUser;
        this.sendUserName = sendUserName;
        this.repUserName = repUserName;
        this.video_id = video_id;
        this.video_title = video_title;
        this.send_time = send_time;
    }
}
