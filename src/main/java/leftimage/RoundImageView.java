/*
 * Clips the image view to a rounded rectangle through its outline.
 */
package leftimage;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The image with rounded corners. */
public class RoundImageView extends ImageViewBase {
    public RoundImageView(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is a sixth of the current width, e.g. 120 px wide gives 20 px
                // corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 6f);
            }
        });
        // Needed for the outline to clip the drawing, not only shape the shadow.
        setClipToOutline(true);
    }
}
