// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// Why an ad failed to load.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
   private final String description;

   public AdRequestError(String description) {
      this.description = description;
   }

   @Override
   public String toString() {
      return "AdRequestError: " + description;
   }
}
