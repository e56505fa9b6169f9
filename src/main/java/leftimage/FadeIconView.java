package leftimage;

import android.content.Context;

/** An icon, faded while the item is disabled. */
public class FadeIconView extends FadeImageView {
    public FadeIconView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }
}
