/*
 * Reloads the feed on the host's activity, then turns off the pull-to-refresh spinner once
 * loadTapeFeed has returned.
 */
package com.zenlabex.blogvlog;

public final class RefreshRunnable implements Runnable {
    public final RefreshListener host;

    public RefreshRunnable(RefreshListener refreshListener) {
        this.host = refreshListener;
    }

    @Override
    public void run() {
        boolean loadingEnabled = MainActivity2.loadingEnabled;
        host.activity.loadTapeFeed();
        host.activity.refreshLayout.setRefreshing(false);
    }
}
