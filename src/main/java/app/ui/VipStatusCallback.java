/*
 * Shows VIP status on the ProfileActivity reached through owner.owner.activity and caches the
 * outcome in its SharedPreferences under three keys. When a is called, it resets the cached
 * values, shows a load-error toast and finishes the activity. When b is called, it adds up the
 * time left on "trans" entries whose "enable" parses as true. If any time remains, it shows a VIP
 * badge tinted with the stored color. Otherwise, if types contains "all", it shows a get-VIP
 * prompt. Both badge and prompt open showSpvDialog("fb", null) when clicked.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

public final class VipStatusCallback implements xa.q_2 {
   public final ProfileResponseListener owner;
   public final String types;

   public VipStatusCallback(ProfileResponseListener owner, String types) {
      this.owner = owner;
      this.types = types;
   }

   @Override
   public final void a(xa.c_2 error) {
      // blockEndMillis is zeroed first, so the value stored under "SPV VALUE 2" below is 0.
      this.owner.owner.activity.blockEndMillis = 0L;
      SharedPreferences prefs = this.owner.owner.activity.prefs;
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("SPV VALUE", false).apply();
      SharedPreferences prefs2 = this.owner.owner.activity.prefs;
      long spvTime = this.owner.owner.activity.blockEndMillis;
      prefs2.edit().putLong("SPV VALUE 2", spvTime).apply();
      this.owner.owner.activity.prefs.edit().putString("SPV VALUE 3", "").apply();
      Toast.makeText(this.owner.owner.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
      this.owner.owner.activity.finish();
   }

   @Override
   public final void b(xa.b_2 snapshot) {
      long curTime = System.currentTimeMillis();

      boolean trans;
      // The outer flag must pass snapshot.a("enable").b() and parse as true; parseBoolean returns
      // false for any text other than "true" in any letter case.
      if (snapshot.b() && snapshot.a("enable").b()
              && Boolean.parseBoolean(snapshot.a("enable").e().toString())) {
         xa.a_2 iterator = snapshot.a("trans").c();
         // Remaining time summed over all enabled, unexpired transactions
         long eventTrans = 0L;
         while (iterator.c.hasNext()) {
            kb.m_2 entry = (kb.m_2) iterator.c.next();
            xa.b_2 child = new xa.b_2(iterator.d.b.e(entry.a.c), kb.i_2.h(entry.b));

            // A child whose fields fail to read or parse throws into the catch below; that child
            // is skipped and the loop goes on.
            try {
               if (Boolean.parseBoolean(child.a("enable").e().toString())) {
                  long time = Long.parseLong(child.a("time").e().toString());
                  // period counts days; multiplying the int by a long literal does the arithmetic
                  // in long, so 30 days gives 2,592,000,000 ms without int overflow.
                  long period = Integer.parseInt(child.a("period").e().toString()) * 86400000L;
                  // Only unexpired entries count: with time 1,000, period 1 day and curTime
                  // 50,000,000, the entry adds 86,401,000 - 50,000,000 = 36,401,000 ms.
                  if (time + period > curTime) {
                     eventTrans += time + period - curTime;
                  }
               }
            } catch (Exception ex) {
            }
         }
         // Only whether any time remains is kept; the summed amount is not stored.
         trans = eventTrans > 0L;
      } else {
         trans = false;
      }

      // color stays empty unless trans is true and reading "color" succeeds; this is the value
      // written under "SPV VALUE 3".
      String color = "";
      if (trans) {
         try {
            color = snapshot.a("color").e().toString();
            try {
               ImageView iv = this.owner.owner.activity.findViewById(R.id.profileImagePv);
               iv.setVisibility(View.VISIBLE);
               TextView tv = this.owner.owner.activity.findViewById(R.id.getSv);
               tv.setText("VIP");
               tv.setVisibility(View.VISIBLE);
               UiHelper.tintFromColor(this.owner.owner.activity.appContext, color, iv);
               // An empty color or transparent "#00FFFFFF" keeps the default text style. Any other
               // value must parse with Color.parseColor, or the inner catch skips the fade-ins and
               // click listener.
               if (!TextUtils.isEmpty(color) && !color.equals("#00FFFFFF")) {
                  tv.setTextColor(this.owner.owner.activity.getResources().getColor(ru.evtatia.sdk.auth.R.color.white));
                  tv.setShadowLayer(1.0F, 1.0F, 1.0F, Color.BLACK);
                  tv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
               }

               ProfileActivity.fadeInView(this.owner.owner.activity, iv);
               ProfileActivity.fadeInView(this.owner.owner.activity, tv);
               tv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                     owner.owner.activity.showSpvDialog("fb", null);
                  }
               });
            } catch (Exception ex) {
            }
         } catch (Exception ex) {
         }
      } else if (this.types.contains("all")) {
         // Without VIP time, the prompt appears only when types contains "all"; otherwise the
         // views are left as they are.
         TextView tv = this.owner.owner.activity.findViewById(R.id.getSv);
         tv.setText(R.string.get_vp);
         tv.setVisibility(View.VISIBLE);
         ProfileActivity.fadeInView(this.owner.owner.activity, tv);
         tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               owner.owner.activity.showSpvDialog("fb", null);
            }
         });
      }

      // Written on every b call, so the cache reflects the latest result; blockEndMillis is stored
      // as it stands.
      this.owner.owner.activity.prefs.edit().putBoolean("SPV VALUE", trans).apply();
      this.owner.owner.activity.prefs.edit().putLong("SPV VALUE 2", this.owner.owner.activity.blockEndMillis).apply();
      this.owner.owner.activity.prefs.edit().putString("SPV VALUE 3", color).apply();
   }
}
