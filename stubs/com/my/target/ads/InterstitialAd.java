// Stand-in for myTarget (com.my.target:mytarget-sdk is not served on Maven Central).
// A full-screen ad: loads answer like MyTargetView's (its fill switch); show() after a load
// reports it displayed, then dismissed.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
   public interface InterstitialAdListener {
      void onLoad(InterstitialAd ad);

      void onNoAd(String reason, InterstitialAd ad);

      void onClick(InterstitialAd ad);

      void onDisplay(InterstitialAd ad);

      void onDismiss(InterstitialAd ad);

      void onVideoCompleted(InterstitialAd ad);
   }

   public final int slotId;
   private InterstitialAdListener listener;
   private boolean loaded;
   private boolean destroyed;

   public InterstitialAd(int slotId, Context context) {
      this.slotId = slotId;
   }

   public void setListener(InterstitialAdListener listener) {
      this.listener = listener;
   }

   public void load() {
      boolean filled = MyTargetView.fill;
      post(() -> {
         if (destroyed || listener == null) return;
         loaded = filled;
         if (filled) listener.onLoad(this);
         else listener.onNoAd("No ad", this);
      });
   }

   public void show() {
      if (!loaded || destroyed) return;
      loaded = false;
      post(() -> {
         if (destroyed || listener == null) return;
         listener.onDisplay(this);
         // Dismissal follows display at once, with no screen shown; in the myTarget SDK onDismiss
         // comes only when the user closes the full-screen ad.
         listener.onDismiss(this);
      });
   }

   public void destroy() {
      destroyed = true;
   }

   private static void post(Runnable r) {
      new Handler(Looper.getMainLooper()).post(r);
   }
}
