// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// The data of one impression, as JSON text.
package com.yandex.mobile.ads.common;

public final class ImpressionData {
   private final String rawData;

   public ImpressionData(String rawData) {
      this.rawData = rawData;
   }

   public String getRawData() {
      return rawData;
   }
}
