// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A full-screen ad: show() after a successful load reports it shown and its impression; the
// placeholder is dismissed again at once.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdLoader;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;

public class InterstitialAd {
   private String adUnitId;
   private InterstitialAdEventListener listener;
   private boolean loaded;
   private boolean destroyed;

   public InterstitialAd(Context context) {
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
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
         listener.onAdDismissed();
      });
   }

   public void destroy() {
      destroyed = true;
   }
}
