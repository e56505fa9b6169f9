package app.listicon;

import android.content.Context;
import android.util.AttributeSet;

import leftimage.ImageViewBase;

/** A list item whose left image is a picture rather than an icon. */
public abstract class BaseImageIconView extends LeftImageIconView {
    public BaseImageIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public abstract ImageViewBase createLeftImageView();
}
