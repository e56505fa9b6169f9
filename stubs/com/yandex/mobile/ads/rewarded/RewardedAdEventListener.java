// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.FullScreenAdEventListener;

public interface RewardedAdEventListener extends FullScreenAdEventListener {
   void onRewarded(Reward reward);
}
