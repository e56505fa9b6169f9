// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// An ad request with its targeting parameters.
package com.yandex.mobile.ads.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
   private final Map<String, String> parameters;

   AdRequest(Map<String, String> parameters) {
      this.parameters = parameters;
   }

   public Map<String, String> getParameters() {
      return Collections.unmodifiableMap(parameters);
   }

   public static final class Builder {
      private final Map<String, String> parameters = new HashMap<>();

      public Builder setParameters(Map<String, String> parameters) {
         if (parameters != null) this.parameters.putAll(parameters);
         return this;
      }

      public AdRequest build() {
         return new AdRequest(new HashMap<>(parameters));
      }
   }
}
