// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads is not served on Maven Central).
// A banner: when a load succeeds it shows a plain grey placeholder with the word "Реклама" (ad)
// and reports the load and one impression.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.common.AdLoader;
import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {
   private String adUnitId;
   private AdSize adSize;
   private BannerAdEventListener listener;
   private boolean destroyed;

   public BannerAdView(Context context) {
      super(context);
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setAdSize(AdSize adSize) {
      this.adSize = adSize;
   }

   public void setBannerAdEventListener(BannerAdEventListener listener) {
      this.listener = listener;
   }

   public void loadAd(AdRequest request) {
      AdLoader.load(adUnitId, () -> {
         if (destroyed) return;
         removeAllViews();
         TextView label = new TextView(getContext());
         label.setText("\u0420\u0435\u043a\u043b\u0430\u043c\u0430");
         label.setGravity(Gravity.CENTER);
         label.setBackgroundColor(Color.LTGRAY);
         label.setTextColor(Color.DKGRAY);
         float density = getResources().getDisplayMetrics().density;
         int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density);
         addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
         if (listener != null) {
            listener.onAdLoaded();
            listener.onImpression(AdLoader.impression(adUnitId));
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
