package leftimage;

import android.content.Context;

/** The image as it is. */
public class DefaultImageView extends ImageViewBase {
    public DefaultImageView(Context context) {
        super(context);
    }
}
