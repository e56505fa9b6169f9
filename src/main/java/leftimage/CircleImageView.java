/*
 * Clips the image view to the oval its outline provider describes, which is a circle when the view
 * is square.
 */
package leftimage;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The image cut to a circle. */
public class CircleImageView extends ImageViewBase {
    public CircleImageView(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow and the drawing stays rectangular.
        setClipToOutline(true);
    }
}
