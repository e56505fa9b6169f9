/*
 * Runs when a task that grants admin rights to a comment's author succeeds, and spreads that grant
 * through the player screen and the app's shared state. After calling dbRef.h with commentKey, it
 * adds the author's user id to activity.metaKeys and activity.commentSettings, and also to
 * MainActivity2.userComInfo's admins object and line when activity.isAdmin is true. It then shows
 * a toast and sets post to "Admin" on that user's loaded comments, and on the answers too if
 * scanSecondList is true. Finally it writes "Admin" under the blog's admins path, keyed by the
 * user id.
 */
package app.ui;
import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdminGrantSuccess implements OnSuccessListener {
    public final PlayerActivity activity;
    public final xa.g_2 dbRef;
    public final Long commentKey;
    public final Comment comment;
    public final boolean scanSecondList;

    @Override
    public final void onSuccess(Object o) {
        dbRef.h(commentKey);
        // Записываем установленные права администратора ролика в поле
        activity.metaKeys = activity.metaKeys + "|" + comment.getUser();
        try {
            // Добавляем инфо в настройки комментариев
            activity.commentSettings.put(comment.getUser(), "Admin");
        } catch (JSONException ignored) {
        }
        // Если устанавливающий права - администратор блога,
        //  то добавляем нового администратора в его параметры:
        if (activity.isAdmin) {
            // Any exception here is swallowed, so the toast, the list refresh and the final write
            // still happen.
            try {
                // Добавляем в переменные и в запись админов
                JSONObject adminArr = MainActivity2.userComInfo.getAdminsArray();
                adminArr.put(comment.getUser(), "Admin");
                MainActivity2.userComInfo.setAdminsArray(adminArr);
                // Добавляем в список id всех существующих админов блога
                String newAdminLine = MainActivity2.userComInfo.getAdminsLine() + "|" + comment.getUser();
                MainActivity2.userComInfo.setAdminsLine(newAdminLine);
            } catch (Exception ignored) {
            }
        }
        Toast.makeText(activity.hostActivity, "Администратор добавлен", Toast.LENGTH_SHORT).show();
        // Обновляем адаптер списка комментариев
        for (int i = 0; i < activity.comments.size(); i++) {
            Comment com = activity.comments.get(i);
            if (com.getUser().equals(comment.getUser())) {
                com.setPost("Admin");
                activity.commentAdapter.notifyItemChanged(i);
            }
        }
        // Если просматривается список ответов
        if (scanSecondList) {
            for (int i = 0; i < activity.answers.size(); i++) {
                Comment com = activity.answers.get(i);
                if (com.getUser().equals(comment.getUser())) {
                    com.setPost("Admin");
                    activity.answersAdapter.notifyItemChanged(i);
                }
            }
        }

        // The key is "base/", then what TextAppendUtils.appendBlogId adds from the current state
        // together with "/admins/", then the user id.
        StringBuilder blogId = new StringBuilder();
        blogId.append("base/");
        TextAppendUtils.appendBlogId(activity.currentState, blogId, "/admins/");

        // Записываем нового администратора в БД
        MainActivity2.mainDatabase.c(blogId + comment.getUser()).i("Admin");
    }

    public AdminGrantSuccess(PlayerActivity activity, xa.g_2 dbRef, Long commentKey, Comment comment, boolean scanSecondList) {
        this.activity = activity;
        this.dbRef = dbRef;
        this.commentKey = commentKey;
        this.comment = comment;
        this.scanSecondList = scanSecondList;
    }
}
