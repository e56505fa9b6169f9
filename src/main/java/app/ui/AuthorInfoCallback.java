/*
 * Fills in the author name and avatar of one comment after a user-record read completes, then
 * redraws that single row. The row position is fixed when the read starts, and the result is
 * written back into the player's comments list and commentAdapter. If the task fails, or reading
 * the fields throws, the row is left unchanged.
 */
package app.ui;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

public final class AuthorInfoCallback implements OnCompleteListener<xa.b_2> {
   public final PlayerActivity activity;
   public final int position;
   /**
    * Only the constructor sets this field, and it always sets "com", so only the comments branch
    * below runs.
    */
   public final String type;

   public AuthorInfoCallback(int position, PlayerActivity activity) {
      this.activity = activity;
      this.type = "com";
      this.position = position;
   }

   @Override
   public final void onComplete(Task<xa.b_2> task) {
      if (task.isSuccessful()) {
         xa.b_2 snapshot;
         String avatar;
         String name;
         boolean isOwner;
         try {
            snapshot = task.getResult();
            // Both "avatar" and "name" must be readable. If either read throws, the method returns
            // before touching the list.
            avatar = snapshot.a("avatar").e().toString();
            name = snapshot.a("name").e().toString();
            isOwner = this.activity.adConfig.getId().equals(MainActivity2.currentUser.getMyBlogId());
         } catch (Exception e) {
            return;
         }

         if (isOwner) {
            try {
               snapshot.a("email").e().toString();
            } catch (Exception e) {
            }
         }

         try {
            snapshot.a("email").e().toString();
         } catch (Exception e) {
         }

         try {
            RecyclerView.Adapter adapter;
            if (this.type.equals("com")) {
               // The position indexes activity.comments as it was when the read started. An
               // out-of-range position throws here, and the catch below swallows it.
               this.activity.comments.get(this.position).setImage(avatar);
               this.activity.comments.get(this.position).setAuthor(name);
               adapter = this.activity.commentAdapter;
            } else {
               if (!this.type.equals("ans")) {
                  if (this.type.equals("rat")) {
                     throw null;
                  }

                  if (this.type.equals("rat_month")) {
                     throw null;
                  }

                  if (this.type.equals("rat_month_prev")) {
                     throw null;
                  }

                  return;
               }

               this.activity.answers.get(this.position).setImage(avatar);
               this.activity.answers.get(this.position).setAuthor(name);
               adapter = this.activity.answersAdapter;
            }

            // notifyItemChanged redraws only this row instead of rebinding the whole list.
            adapter.notifyItemChanged(this.position);
         } catch (Exception e) {
         }
      }
   }
}
