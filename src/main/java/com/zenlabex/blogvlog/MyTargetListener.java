/*
 * Forwards MyTarget banner results to the host activity's handler after 100 ms, capturing the
 * adIndex for the runnables to check.
 */
package com.zenlabex.blogvlog;

import com.my.target.ads.MyTargetView;

public final class MyTargetListener implements MyTargetView.MyTargetViewListener {
    public final int adIndex;
    public final PlayerActivity hostActivity;

    public MyTargetListener(PlayerActivity playerActivity, int adIndex) {
        this.hostActivity = playerActivity;
        this.adIndex = adIndex;
    }

    @Override
    public void onLoad(MyTargetView myTargetView) {
        // No counter check here; MyTargetShowRunnable does it when it runs.
        hostActivity.handler.postDelayed(new MyTargetShowRunnable(this, myTargetView), 100);
    }

    @Override
    public void onNoAd(String s, MyTargetView myTargetView) {

        // The no-ad reason string is not used.
        hostActivity.handler.postDelayed(new MyTargetNoAdRunnable(this), 100);
    }

    @Override
    public void onClick(MyTargetView myTargetView) {

    }

    @Override
    public void onShow(MyTargetView myTargetView) {

    }
}
