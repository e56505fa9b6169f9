package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image callback. onResourceReady gets the loaded drawable and zooms the view to 1.3x with an animation. onLoadFailed
 * ignores the other callback.
 */
public final class ShareImageListener implements RequestListener<Drawable> {
    public final ImageView imageView;

    public ShareImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView imageView = this.imageView;
        imageView.animate().scaleX(1.3f).scaleY(1.3f);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
