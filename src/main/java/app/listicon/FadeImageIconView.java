/*
 * Supplies a FadeImageView, typed as ImageViewBase, from createLeftImageView. It uses the list
 * item icon style as its default style attribute and keeps its own cache of child views looked up
 * by id.
 */
package app.listicon;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import leftimage.FadeImageView;
import leftimage.ImageViewBase;

import kotlin.jvm.internal.Intrinsics;

public final class FadeImageIconView extends BaseImageIconView {
    /**
     * Created on the first lookup and keyed by view id.
     */
    public HashMap cachedViews;

    public FadeImageIconView(Context context) {
        super(context, null, ru.evtatia.sdk.auth.R.attr.ym_ListItemIcon_Style);
    }

    public FadeImageIconView() {
        this(null);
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
    public final ImageViewBase createLeftImageView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new FadeImageView(context);
    }
}
