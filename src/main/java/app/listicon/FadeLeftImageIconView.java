/*
 * Supplies an IconVectorFadeView as the left image of a list item icon. The base class creates it
 * through createLeftImageView when inflated and places it in the left image container.
 */
package app.listicon;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import leftimage.LeftImageView;

import ru.evtatia.sdk.gui.widgetV2.image.IconVectorFadeView;

import kotlin.jvm.internal.Intrinsics;

public final class FadeLeftImageIconView extends LeftImageIconView {
    /**
     * Filled lazily by id. The base class's lookups reach this map too because the lookup method
     * is overridden here.
     */
    public HashMap cachedViews;

    @Override
    public final LeftImageView createLeftImageView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new IconVectorFadeView(context);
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

    public FadeLeftImageIconView() {
        this(null);
    }

    public FadeLeftImageIconView(Context context) {
        // Passes no attribute set and the list item icon style as the default style attribute.
        super(context, null, ru.evtatia.sdk.auth.R.attr.ym_ListItemIcon_Style);
    }
}
