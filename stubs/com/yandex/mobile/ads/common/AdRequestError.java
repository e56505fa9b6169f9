// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// Why an ad failed to load.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
   public static final int CODE_NO_FILL = 4;
   private final int code;
   private final String description;

   public AdRequestError(int code, String description) {
      this.code = code;
      this.description = description;
   }

   public int getCode() {
      return code;
   }

   public String getDescription() {
      return description;
   }

   @Override
   public String toString() {
      return "AdRequestError (code: " + code + ", description: " + description + ")";
   }
}
