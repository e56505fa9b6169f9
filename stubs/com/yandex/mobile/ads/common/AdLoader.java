// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// The load all three ad kinds share: answers on the main looper with loaded or no fill.
package com.yandex.mobile.ads.common;

public final class AdLoader {
   private AdLoader() {
   }

   public static void load(Runnable loaded, java.util.function.Consumer<AdRequestError> failed) {
      MobileAds.loads++;
      boolean fill = MobileAds.fill;
      MobileAds.post(() -> {
         if (fill) loaded.run();
         else failed.accept(new AdRequestError("no fill: no ad network here"));
      });
   }
}
