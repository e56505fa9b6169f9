package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image callback. a() gets the loaded drawable and zooms the view to 1.3x with an animation. b()
 * ignores the other callback.
 */
public final class ShareImageListener implements j3.f_2<Drawable> {
    public final ImageView imageView;

    public ShareImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void a(Object o) {
        Drawable drawable = (Drawable) o;
        ImageView imageView = this.imageView;
        imageView.animate().scaleX(1.3f).scaleY(1.3f);
    }

    @Override
    public final void b() {
    }
}
