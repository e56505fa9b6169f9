// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.FullScreenAdEventListener;

public interface InterstitialAdEventListener extends FullScreenAdEventListener {
}
