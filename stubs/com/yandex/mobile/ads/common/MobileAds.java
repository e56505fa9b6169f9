// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// No ad network here: a load fails with "no fill", unless a run or test sets fill to true, when
// it succeeds and shows a plain placeholder. Listeners are called on the main looper.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
   /** Whether ad loads succeed (set by a run or test); false: every load fails with no fill. */
   public static boolean fill = false;
   /** How many loads were asked for. */
   public static int loads = 0;

   private MobileAds() {
   }

   public static void initialize(Context context, InitializationListener listener) {
      post(listener::onInitializationCompleted);
   }

   /** Runs r on the main looper after the current call returns. */
   public static void post(Runnable r) {
      new Handler(Looper.getMainLooper()).post(r);
   }
}
