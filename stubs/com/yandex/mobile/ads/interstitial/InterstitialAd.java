// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A full-screen ad: show() after a successful load reports it shown and its impression; the
// placeholder is dismissed again at once (see FullScreenAd).
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.FullScreenAd;

public class InterstitialAd extends FullScreenAd<InterstitialAdEventListener> {
   public InterstitialAd(Context context) {
   }

   public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
      this.listener = listener;
   }
}
