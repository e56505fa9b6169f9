package iconitem;

import android.graphics.drawable.Drawable;

/** A list item showing a left image with a badge. */
public interface IconItemContract {
    void setLeftImage(Drawable drawable);

    void setBadge(Drawable drawable);
}
