// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// The reward of a watched rewarded ad; the app reads none of it, so it holds none.
package com.yandex.mobile.ads.rewarded;

public final class Reward {
}
