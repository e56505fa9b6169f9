package leftimage;

import android.content.Context;

/** The image as it is. */
public class SimpleImageView extends ImageViewBase {
    public SimpleImageView(Context context) {
        super(context);
    }
}
