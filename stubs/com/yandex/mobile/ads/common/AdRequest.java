// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// An ad request; its targeting parameters would go to the ad network, which isn't here.
package com.yandex.mobile.ads.common;

import java.util.Map;

public final class AdRequest {
   public static final class Builder {
      public Builder setParameters(Map<String, String> parameters) {
         return this;
      }

      public AdRequest build() {
         return new AdRequest();
      }
   }
}
