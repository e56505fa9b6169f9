/*
 * Builds one white-text TextView per tooltip and adds it to the tooltip's parent at the anchor's
 * left edge, in the parent's coordinates. Each view it adds is kept in shown, so dismissAll can
 * remove them later. A tap removes only that view from its parent and from shown, then calls the
 * callback.
 */
package tooltip;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows tooltips as text views over their parent, below or above the anchor. A tap on a tooltip
 * removes it and tells the callback.
 */
public class TooltipManager {
    public interface PlayerCallback {
        void onDismissed();
    }

    public final PlayerCallback callback;
    public final ArrayList<TextView> shown = new ArrayList<>();

    public TooltipManager(PlayerCallback callback) {
        this.callback = callback;
    }

    public void show(Tooltip tip) {
        final TextView view = new TextView(tip.context);
        view.setText(tip.text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(tip.backgroundColor);
        // Padding is 8 dp converted to pixels and halved vertically. For example, density 2.0
        // gives 16 px left and right and 8 px top and bottom.
        int pad = (int) (8 * tip.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        Rect anchor = new Rect();
        tip.anchor.getDrawingRect(anchor);
        // Converts the anchor's own drawing rect into the parent's coordinates, so setX and setY
        // place the bubble inside the parent. The anchor must be a descendant of the parent.
        tip.parent.offsetDescendantRectToMyCoords(tip.anchor, anchor);
        view.setX(anchor.left);
        // Below starts at the anchor's bottom. Above moves up by one anchor height and is clamped
        // at 0: top 100 with height 48 gives y 52, and top 30 gives 0.
        view.setY(tip.position == Tooltip.POSITION_BELOW ? anchor.bottom : Math.max(0, anchor.top - tip.anchor.getHeight()));
        view.setOnClickListener(v -> {
            dismiss(view);
            callback.onDismissed();
        });
        tip.parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shown.add(view);
    }

    public void dismissAll() {
        // Iterates over a copy because dismiss removes from shown, which would otherwise break the
        // loop with ConcurrentModificationException.
        for (TextView view : new ArrayList<>(shown)) dismiss(view);
    }

    private void dismiss(View view) {
        // The parent check lets a view that is already detached still be dropped from shown.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        shown.remove(view);
    }
}
