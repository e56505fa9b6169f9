// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A banner size in dp.
package com.yandex.mobile.ads.banner;

public final class AdSize {
   public static final AdSize BANNER_320x50 = new AdSize(320, 50);
   public final int width;
   public final int height;

   private AdSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public static AdSize flexibleSize(int width, int height) {
      return new AdSize(width, height);
   }

   /** A banner as wide as given, of the usual sticky height. */
   public static AdSize stickySize(int width) {
      return new AdSize(width, 50);
   }

   public int getWidth() {
      return width;
   }

   public int getHeight() {
      return height;
   }
}
