package ru.evtatia.sdk.gui.widgetV2.list.item_icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenlabex.blogvlog.R;

/**
 * A list item with a slot for its left image (left_image_container). Subclasses fill the slot in
 * onViewInflated, then read their images from the style in b.
 */
public abstract class ItemIconView extends LinearLayout {
    /** The style attributes b reads, at the indices it reads them from. */
    private static final int[] ATTRS = new int[49];

    static {
        ATTRS[34] = R.attr.ym_badge;
        ATTRS[43] = R.attr.ym_leftImage;
        ATTRS[48] = R.attr.ym_notifyBadge;
    }

    public ItemIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.left_image_container);
        addView(container);
        onViewInflated();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ATTRS, defStyleAttr, 0);
        try {
            b(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    /** Reads the style attributes; the base has none of its own. */
    public void b(TypedArray typedArray) {
    }

    public abstract void onViewInflated();

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
