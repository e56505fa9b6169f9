// Part of the ad stand-ins (Yandex Mobile Ads' BannerAdView, myTarget's MyTargetView): the plain
// grey placeholder a filled banner shows, with the word "Реклама" (ad).
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
   private AdPlaceholder() {
   }

   public static TextView label(Context context) {
      TextView label = new TextView(context);
      label.setText("\u0420\u0435\u043a\u043b\u0430\u043c\u0430");
      label.setGravity(Gravity.CENTER);
      label.setBackgroundColor(Color.LTGRAY);
      label.setTextColor(Color.DKGRAY);
      return label;
   }
}
