package leftimage;

import android.content.Context;

/** The image, faded while the item is disabled. */
public class FadeImageView extends ImageViewBase {
    public FadeImageView(Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
