/*
 * Supplies a CircleImageView as the left image of a list item icon. The base class creates it
 * through createLeftImageView when inflated and adds it to its left image container.
 */
package app.listicon;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import leftimage.CircleImageView;
import leftimage.LeftImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PlainLeftImageIconView extends LeftImageIconView {
    /**
     * Filled lazily by id. The base class's lookups use this map as well because the lookup method
     * is overridden.
     */
    public HashMap cachedViews;

    public PlainLeftImageIconView(Context context) {
        super(context, null, ru.evtatia.sdk.auth.R.attr.ym_ListItemIcon_Style);
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        // A missing id caches null, which reads back as a miss, so that id is searched again on
        // every call.
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public final LeftImageView createLeftImageView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new CircleImageView(context);
    }

    public PlainLeftImageIconView() {
        this(null);
    }
}
