/*
 * On a click, stores the row position in PlayerActivity.commentIndex, but only while
 * MainActivity2.loadingEnabled is set. It then sends message 3568 to the adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

public final class PositionClickListener implements View.OnClickListener {
   public final CommentAdapter adapter;
   public final int position;

   public PositionClickListener(CommentAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (MainActivity2.loadingEnabled) {
         PlayerActivity.commentIndex = this.position;
      }

      // The message is sent even when the index was not updated, so the handler may then see an
      // earlier index.
      this.adapter.handler.sendEmptyMessage(3568);
   }
}
