// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// The data of one impression; the app reads none of it, so it holds none.
package com.yandex.mobile.ads.common;

public final class ImpressionData {
}
