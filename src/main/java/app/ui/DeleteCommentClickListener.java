/*
 * Deletes the comment chosen by long press from the profile's comment list. It dismisses the
 * dialog and shows the progress bar, then writes null to the comment node under the user's blog
 * and video. Only if that write succeeds does it also clear the comments_list entry and drop the
 * local row. ProfileActivity.selectedPosition must already point at the intended row when the
 * click arrives.
 */
package app.ui;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfComItem;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

public final class DeleteCommentClickListener implements View.OnClickListener {
   public final ProfileActivity activity;
   public final Dialog dialog;

   public DeleteCommentClickListener(ProfileActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      View progressBar = this.activity.contentFrame.findViewById(R.id.pb);
      progressBar.setVisibility(View.VISIBLE);
      // The item is captured here, so the callback removes this row even if the selection
      // changes meanwhile.
      ProfComItem item = this.activity.commentItems.get(ProfileActivity.selectedPosition);
      String commentId = item.getId();
      String vidId = item.getVidId();
      // The comment id and video id are read before the write, so the path does not depend on
      // later list changes.
      this.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments/" + vidId)
            .e(commentId).i(null).addOnCompleteListener(new OnCompleteListener<Void>() {
         @Override
         public final void onComplete(Task<Void> task) {
            // On failure, only the progress bar is hidden, and the list and toast are skipped.
            if (!task.isSuccessful()) {
               progressBar.setVisibility(View.GONE);
               return;
            }
            // The result of this second write is not awaited. The local row is removed and the
            // success toast shown no matter how it ends.
            activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list")
                  .e(commentId).i(null);

            try {
               // The row is removed by object, not by index, so earlier removals do not shift
               // which row goes.
               activity.commentItems.remove(item);
               activity.commentListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            progressBar.setVisibility(View.GONE);
            ProfileActivity profile = activity;
            Toast.makeText(profile.appContext, R.string.successfully, Toast.LENGTH_SHORT).show();

            try {
               profile.contentFrame.findViewById(R.id.pb).setVisibility(View.GONE);
            } catch (Exception e) {
            }
         }
      });
   }
}
