/*
 * Tap handler for one row of BloggerListAdapter. It flashes the view, and if the row is not the
 * current blogger, records its position in MainActivity2.selectedBloggerPos and sends message
 * 64328 on the adapter's handler.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenlabex.blogvlog.Blogger_NP;
import com.zenlabex.blogvlog.MainActivity2;

public final class TabClickListener implements View.OnClickListener {
    public final BloggerListAdapter owner;
    public final int position;

    public TabClickListener(BloggerListAdapter ownerA, int posA) {
        this.owner = ownerA;
        this.position = posA;
    }
    @Override
    public final void onClick(View view) {
        // Short fade out and back as tap feedback.
        Animation animation = new AlphaAnimation(1f, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);

        Blogger_NP blogger = MainActivity2.currentBlogger;
        // Tapping the current blogger only animates. With no current blogger, every tap goes
        // through.
        if (blogger != null && blogger.getPos() == position) {
            return;
        }
        MainActivity2.selectedBloggerPos = position;

        owner.handler.sendEmptyMessage(64328);
    }
}
