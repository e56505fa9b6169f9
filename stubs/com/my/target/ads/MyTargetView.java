// Stand-in for myTarget (com.my.target:mytarget-sdk is not served on Maven Central).
// No ad network here: a load reports "no ad", unless a run or test sets fill to true, when it
// shows a plain grey placeholder and reports it loaded and shown. Listeners are called on the
// main looper.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

public class MyTargetView extends FrameLayout {
   /** Whether ad loads succeed, for banners and interstitials (set by a run or test). */
   public static boolean fill = false;

   public interface MyTargetViewListener {
      void onLoad(MyTargetView view);

      void onNoAd(String reason, MyTargetView view);

      void onShow(MyTargetView view);

      void onClick(MyTargetView view);
   }

   public static final class AdSize {
      public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
      public static final AdSize ADSIZE_300x250 = new AdSize(300, 250);
      public static final AdSize ADSIZE_728x90 = new AdSize(728, 90);
      public final int width;
      public final int height;

      private AdSize(int width, int height) {
         this.width = width;
         this.height = height;
      }
   }

   private AdSize adSize = AdSize.ADSIZE_320x50;
   private MyTargetViewListener listener;
   private boolean destroyed;

   public MyTargetView(Context context) {
      super(context);
   }

   /** The slot would choose the ad; with no ad network here it changes nothing. */
   public void setSlotId(int slotId) {
   }

   public void setAdSize(AdSize adSize) {
      this.adSize = adSize;
   }

   public void setListener(MyTargetViewListener listener) {
      this.listener = listener;
   }

   public void load() {
      boolean filled = fill;
      post(() -> {
         if (destroyed) return;
         if (!filled) {
            if (listener != null) listener.onNoAd("No ad", this);
            return;
         }
         removeAllViews();
         addView(AdPlaceholder.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * getResources().getDisplayMetrics().density)));
         if (listener != null) {
            listener.onLoad(this);
            listener.onShow(this);
         }
      });
   }

   @Override
   public boolean post(Runnable r) {
      return new Handler(Looper.getMainLooper()).post(r);
   }

   public void destroy() {
      destroyed = true;
      removeAllViews();
   }
}
