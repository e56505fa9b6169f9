/*
 * Opens the player for a tapped thumbnail. The tag holds the whole "&&"-separated entry, and its
 * first three fields go into a new State stored in MainActivity2.pendingShareState, with the
 * escaped character removed from the second. PlayerActivity is then started with no transition
 * animation.
 */
package com.zenlabex.blogvlog;

import android.content.Intent;
import android.view.View;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoListRunnable listRunnable;

    public VideoItemClickListener(final VideoListRunnable videoListRunnable) {
        this.listRunnable = videoListRunnable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        MainActivity2.pendingShareState = new State(this.listRunnable.loader.activity.menuHandler, view.getTag().toString().split("&&")[0], view.getTag().toString().split("&&")[1].replaceAll("\u0430", ""), view.getTag().toString().split("&&")[2], "", "", "~", "", 0);
        this.listRunnable.loader.activity.startActivity(new Intent(this.listRunnable.loader.activity, PlayerActivity.class));
        this.listRunnable.loader.activity.overridePendingTransition(0, 0);
    }
}
