/*
 * A Glide listener for GIF requests that changes each drawable once it is ready and leaves load
 * failures to Glide.
 */
package app.ui;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Makes each loaded GIF loop 3 times and gives it its own AnimationCallback.
 */
public final class ItemAddListener implements RequestListener<GifDrawable> {
   @Override
   public final boolean onResourceReady(GifDrawable item, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
      item.setLoopCount(3);
      AnimationCallback callback = new AnimationCallback();
      item.registerAnimationCallback(callback);
      // Returning false lets Glide still set the drawable on the target as usual.
      return false;
   }

   @Override
   public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
      // Returning false here lets Glide's own error handling run.
      return false;
   }
}
