/*
 * Glide listener for a GIF overlay in PlayerActivity. It acts only on failure, when it takes the
 * activity's current effect view out of playerLayout2.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zenlabex.blogvlog.PlayerActivity;

/**
 * Callback for the effect overlay. onLoadFailed removes effectView from playerLayout2 and clears the field,
 * so later calls do nothing. onResourceReady ignores the resource.
 */
public final class PlayerOverlayCallback implements RequestListener<GifDrawable> {
    public final PlayerActivity activity;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        PlayerActivity playerActivity = activity;
        View view = playerActivity.effectView;
        // With no effect view there is nothing to remove.
        if (view != null) {
            try {
                ViewGroup viewGroup = playerActivity.playerLayout2;
                viewGroup.removeView(view);
                // The field is cleared only after removeView returns. If removal throws, the
                // exception is swallowed and the field keeps its view.
                activity.effectView = null;
            } catch (Exception ex) {
            }
        }
        // Returning false lets Glide go on with the target's normal failure handling.
        return false;
    }

    public PlayerOverlayCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the GIF into the target as usual.
        return false;
    }
}
