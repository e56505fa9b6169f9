package leftimage;

import android.graphics.drawable.Drawable;

/** The left image of a list item, with a badge and a notification badge over it. */
public interface LeftImageView {
    Drawable getImage();

    void setImage(Drawable drawable);

    void setBadge(Drawable drawable);

    void setNotifyBadge(Drawable drawable);

    void setEnabled(boolean enabled);
}
