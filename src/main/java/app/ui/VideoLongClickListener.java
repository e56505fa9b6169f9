/*
 * On a long press, plays the press fade and stores the row position in
 * ProfileActivity.selectedPosition, which DeleteCommentClickListener reads. It then sends message
 * 43580 to the adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfileActivity;

public final class VideoLongClickListener implements View.OnLongClickListener {
   public final VideoAdapter adapter;
   public final int position;

   public VideoLongClickListener(VideoAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      VideoAdapter.playPressAnimation(this.adapter, view);
      // The position is stored before the message is sent, so the handler already sees the new
      // selection.
      ProfileActivity.selectedPosition = this.position;
      this.adapter.handler.sendEmptyMessage(43580);
      // Returning true consumes the long press, so no click follows.
      return true;
   }
}
