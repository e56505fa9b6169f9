/*
 * Handles a swipe-to-refresh gesture by posting a RefreshRunnable, built with this listener, to
 * the activity's uiHandler. The refresh work therefore runs later on that handler's thread rather
 * than inside the callback.
 */
package com.zenlabex.blogvlog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity2 activity;

    public RefreshListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.uiHandler.post(new RefreshRunnable(this));
    }
}
