/*
 * Closes the start-side navigation drawer of MainActivity2 if it is open, then calls loadTapeFeed;
 * the feed load runs whether or not a drawer was closed.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenlabex.blogvlog.MainActivity2;

public final class DrawerCloseTask implements Runnable {
    public final MainActivity2 activity;

    public DrawerCloseTask(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.drawerLayout.isDrawerOpen(Gravity.START))
            activity.drawerLayout.closeDrawers();

        activity.loadTapeFeed();
    }

}
