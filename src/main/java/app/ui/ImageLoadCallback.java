/*
 * Glide request listener that holds a switch, an image view and a content view and updates them
 * according to the load outcome. Both callbacks return false, so Glide still places the loaded or
 * error drawable into its target itself.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * onResourceReady shows contentView. onLoadFailed unchecks the switch and hides imageView, leaving contentView as it
 * was.
 */
public final class ImageLoadCallback implements RequestListener<Drawable> {

    public final SwitchCompat switchView;

    public final ImageView imageView;

    public final View contentView;

    public ImageLoadCallback(SwitchCompat switchCompat, ImageView imageView2, View view) {
        this.switchView = switchCompat;
        this.imageView = imageView2;
        this.contentView = view;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.contentView.setVisibility(View.VISIBLE);
        // Returning false leaves it to Glide to set the drawable on the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // setChecked fires the switch's change listener, if one is set, when the state actually
        // changes.
        this.switchView.setChecked(false);
        this.imageView.setVisibility(View.GONE);
        return false;
    }
}
