// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
package com.yandex.mobile.ads.common;

public interface InitializationListener {
   void onInitializationCompleted();
}
