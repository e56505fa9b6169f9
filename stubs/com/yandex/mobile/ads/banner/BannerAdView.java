// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A banner: when a load succeeds it shows a plain grey placeholder with the word "Реклама" (ad)
// and reports the load and one impression.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdLoader;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;

import standin.AdPlaceholder;

public class BannerAdView extends FrameLayout {
   private AdSize adSize;
   private BannerAdEventListener listener;
   private boolean destroyed;

   public BannerAdView(Context context) {
      super(context);
   }

   /** The ad unit would choose the ad; with no ad network here it changes nothing. */
   public void setAdUnitId(String adUnitId) {
   }

   public void setAdSize(AdSize adSize) {
      this.adSize = adSize;
   }

   public void setBannerAdEventListener(BannerAdEventListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      AdLoader.load(() -> {
         if (destroyed) return;
         removeAllViews();
         float density = getResources().getDisplayMetrics().density;
         int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density);
         addView(AdPlaceholder.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
         if (listener != null) {
            listener.onAdLoaded();
            listener.onImpression(new ImpressionData());
         }
      }, error -> {
         if (!destroyed && listener != null) listener.onAdFailedToLoad(error);
      });
   }

   public void destroy() {
      destroyed = true;
      removeAllViews();
   }
}
