/*
 * Holds the settings of one tooltip, copied from a Builder when the Tooltip is constructed. The
 * context, anchor, parent and text must be given to the Builder's constructor. Position and
 * background color keep their defaults unless the builder's public fields are changed before that
 * copy.
 */
package tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A text bubble shown next to an anchor view inside a parent layout (written for the app's
 * settings hints: TooltipManager shows and removes it).
 */
public class Tooltip {
    /**
     * POSITION_ABOVE is the Builder's default. TooltipManager.show checks only for POSITION_BELOW,
     * so any other value places the bubble above the anchor.
     */
    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;

    public final Context context;
    public final View anchor;
    public final ViewGroup parent;
    public final String text;
    public final int position;
    public final int backgroundColor;

    public Tooltip(Builder builder) {
        context = builder.context;
        anchor = builder.anchor;
        parent = builder.parent;
        text = builder.text;
        position = builder.position;
        backgroundColor = builder.backgroundColor;
    }

    public static class Builder {
        public final Context context;
        public final View anchor;
        public final ViewGroup parent;
        public final String text;
        public int position = POSITION_ABOVE;
        /**
         * Dark gray unless the caller sets another color on the Builder.
         */
        public int backgroundColor = Color.DKGRAY;

        public Builder(Context context, View anchor, ViewGroup parent, String text) {
            this.context = context;
            this.anchor = anchor;
            this.parent = parent;
            this.text = text;
        }
    }
}
