package app.ui;

import java.util.ArrayList;

/**
 * Gives each item its own AnimationCallback and creates the list m when it is missing.
 */
public final class ItemAddListener implements j3.f_2<e3.c_2> {
   @Override
   public final void a(Object resource) {
      e3.c_2 item = (e3.c_2) resource;
      item.i = 3;
      AnimationCallback callback = new AnimationCallback();
      if (item.m == null) {
         item.m = new ArrayList<>();
      }

      item.m.add(callback);
   }

   @Override
   public final void b() {
   }
}
