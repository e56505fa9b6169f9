// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A rewarded ad: show() after a successful load reports it shown, its impression, the reward
// and the dismissal (see FullScreenAd).
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.FullScreenAd;

public class RewardedAd extends FullScreenAd<RewardedAdEventListener> {
   public RewardedAd(Context context) {
   }

   public void setRewardedAdEventListener(RewardedAdEventListener listener) {
      this.listener = listener;
   }

   @Override
   protected void onShown(RewardedAdEventListener listener) {
      listener.onRewarded(new Reward());
   }
}
