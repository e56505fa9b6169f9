// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// The events the interstitial and rewarded ads share.
package com.yandex.mobile.ads.common;

public interface FullScreenAdEventListener {
   void onAdLoaded();

   void onAdFailedToLoad(AdRequestError error);

   void onAdShown();

   void onAdDismissed();

   void onAdClicked();

   void onLeftApplication();

   void onReturnedToApplication();

   void onImpression(ImpressionData data);
}
