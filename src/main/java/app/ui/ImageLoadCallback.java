package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * a() shows contentView. b() unchecks the switch and hides imageView, leaving contentView as it
 * was.
 */
public final class ImageLoadCallback implements j3.f_2<Drawable> {

    public final SwitchCompat switchView;

    public final ImageView imageView;

    public final View contentView;

    public ImageLoadCallback(SwitchCompat switchCompat, ImageView imageView2, View view) {
        this.switchView = switchCompat;
        this.imageView = imageView2;
        this.contentView = view;
    }

    @Override
    public final void a(Object obj) {
        Drawable resource = (Drawable) obj;
        // 0 is View.VISIBLE.
        this.contentView.setVisibility(0);
    }

    @Override
    public final void b() {
        this.switchView.setChecked(false);
        // 8 is View.GONE.
        this.imageView.setVisibility(8);
    }
}
