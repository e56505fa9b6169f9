// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A rewarded ad: show() after a successful load reports it shown, its impression, the reward
// and the dismissal.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdLoader;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;

public class RewardedAd {
   private String adUnitId;
   private RewardedAdEventListener listener;
   private boolean loaded;
   private boolean destroyed;

   public RewardedAd(Context context) {
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setRewardedAdEventListener(RewardedAdEventListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      AdLoader.load(adUnitId, () -> {
         loaded = true;
         if (!destroyed && listener != null) listener.onAdLoaded();
      }, error -> {
         if (!destroyed && listener != null) listener.onAdFailedToLoad(error);
      });
   }

   public boolean isLoaded() {
      return loaded && !destroyed;
   }

   public void show() {
      if (!isLoaded()) return;
      loaded = false;
      MobileAds.post(() -> {
         if (destroyed || listener == null) return;
         listener.onAdShown();
         listener.onImpression(AdLoader.impression(adUnitId));
         listener.onRewarded(new Reward(1, "coin"));
         listener.onAdDismissed();
      });
   }

   public void destroy() {
      destroyed = true;
   }
}
