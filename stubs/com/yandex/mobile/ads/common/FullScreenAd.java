// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// What the interstitial and rewarded ads share: show() after a successful load reports the ad
// shown and its impression, then what the kind of ad adds (onShown), then the dismissal: the
// placeholder is dismissed again at once.
package com.yandex.mobile.ads.common;

public abstract class FullScreenAd<L extends FullScreenAdEventListener> {
   protected L listener;
   private boolean loaded;
   private boolean destroyed;

   /** The ad unit would choose the ad; with no ad network here it changes nothing. */
   public void setAdUnitId(String adUnitId) {
   }

   public void loadAd(AdRequest request) {
      AdLoader.load(() -> {
         loaded = true;
         if (!destroyed && listener != null) listener.onAdLoaded();
      }, error -> {
         if (!destroyed && listener != null) listener.onAdFailedToLoad(error);
      });
   }

   public void show() {
      if (!loaded || destroyed) return;
      loaded = false;
      MobileAds.post(() -> {
         if (destroyed || listener == null) return;
         listener.onAdShown();
         listener.onImpression(new ImpressionData());
         onShown(listener);
         listener.onAdDismissed();
      });
   }

   /** What this kind of ad reports between its impression and its dismissal. */
   protected void onShown(L listener) {
   }

   public void destroy() {
      destroyed = true;
   }
}
