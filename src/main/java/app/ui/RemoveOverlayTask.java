/*
 * Removes the activity's adContainer from playerLayout2, clears that field, reports "finish" with
 * false to handleAdEvent, and shows rootLayout again. Because the field is cleared, any later run
 * finds it null and does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.zenlabex.blogvlog.PlayerActivity;

public final class RemoveOverlayTask implements Runnable {
    public final PlayerActivity activity;

    public RemoveOverlayTask(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        FrameLayout frameLayout = playerActivity.adContainer;
        if (frameLayout != null) {
            playerActivity.playerLayout2.removeView(frameLayout);
            playerActivity.adContainer = null;
            playerActivity.handleAdEvent("finish", false);
            playerActivity.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
