/*
 * Extends the AppCompat image view with two optional badge drawables painted over the image: the
 * setters store a drawable and invalidate, and onDraw paints both after the image at a third of
 * the view's shorter side.
 */
package leftimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/** Draws the image, the badge in its bottom-right corner and the notification badge in its top-right one. */
public class ImageViewBase extends AppCompatImageView implements LeftImageView {
    private Drawable badge;
    private Drawable notifyBadge;

    public ImageViewBase(Context context) {
        super(context);
    }

    @Override
    public Drawable getImage() {
        return getDrawable();
    }

    @Override
    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setBadge(Drawable drawable) {
        badge = drawable;
        // Forces a redraw, since the badge is painted only in onDraw.
        invalidate();
    }

    @Override
    public void setNotifyBadge(Drawable drawable) {
        notifyBadge = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a 90 by 60 view gives badges 20 px square.
        int size = Math.min(getWidth(), getHeight()) / 3;
        if (badge != null) {
            badge.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            badge.draw(canvas);
        }
        if (notifyBadge != null) {
            // The two badges never overlap, since each is at most a third of the height.
            notifyBadge.setBounds(getWidth() - size, 0, getWidth(), size);
            notifyBadge.draw(canvas);
        }
    }
}
