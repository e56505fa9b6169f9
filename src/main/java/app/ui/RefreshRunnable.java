/*
 * Wraps a call to loadTapeFeed on the given activity, for use wherever a Runnable is expected.
 */
package app.ui;

import com.zenlabex.blogvlog.MainActivity2;

public final class RefreshRunnable implements Runnable {
   public final MainActivity2 activity;

   public RefreshRunnable(MainActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.loadTapeFeed();
   }
}
