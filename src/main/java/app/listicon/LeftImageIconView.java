/*
 * Mirrors the badge, notify badge, image and enabled state of a list item icon onto a pluggable
 * left image view. onViewInflated obtains that view from the overridable createLeftImageView and
 * adds it to the left image container. b reads three drawables from the style attributes through
 * the setters and only then hands the array to the superclass. The badges are also kept in fields,
 * while the left image is read back from the view itself.
 */
package app.listicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import attributes.ImageAttributes;

import extensions.ViewKt;

import iconitem.IconItemContract;

import java.util.HashMap;

import leftimage.DefaultImageView;
import leftimage.LeftImageView;

import ru.evtatia.sdk.gui.widgetV2.list.item_icon.ItemIconView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base list item whose left image view is built by createLeftImageView and added to
 * left_image_container in onViewInflated; every setter below needs that view and throws
 * UninitializedPropertyAccessException if called before it exists.
 */
public class LeftImageIconView extends ItemIconView implements IconItemContract {
    /**
     * Assigned only in onViewInflated, from whatever createLeftImageView returns.
     */
    public LeftImageView leftImageView;
    /**
     * Last drawable passed to setBadge, so getBadge answers without consulting the image view.
     */
    public Drawable badge;
    public Drawable notifyBadge;
    /**
     * Lazily created id-to-view cache. Subclasses that override the lookup use their own map.
     */
    public HashMap viewCache;

    public LeftImageIconView(Context context) {
        this(context, null, ru.evtatia.sdk.auth.R.attr.ym_ListItemIcon_Style);
    }

    public LeftImageIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // Ids that were not found cache null, which reads back as a miss, so they are searched
        // again on each call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    // Reads the left image, badge and notify badge from the style attributes.
    @Override
    public final void b(TypedArray typedArray) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // All three setters forward to the left image view before super.b runs, so that view must
        // already exist when b is called.
        setLeftImage(ImageAttributes.readDrawable(43, context, typedArray));
        Context badgeContext = getContext();
        Intrinsics.checkNotNullExpressionValue(badgeContext, "context");
        setBadge(ImageAttributes.readDrawable(34, badgeContext, typedArray));
        Context notifyBadgeContext = getContext();
        Intrinsics.checkNotNullExpressionValue(notifyBadgeContext, "context");
        setNotifyBadge(ImageAttributes.readDrawable(48, notifyBadgeContext, typedArray));
        super.b(typedArray);
    }

    /**
     * Hook that onViewInflated calls to obtain the left image view; the default is a
     * DefaultImageView.
     */
    public LeftImageView createLeftImageView() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new DefaultImageView(context);
    }

    public Drawable getBadge() {
        return this.badge;
    }

    /**
     * Reads the image from the view, not from a field, so it reflects what the view currently
     * holds.
     */
    public Drawable getLeftImage() {
        LeftImageView imageView = this.leftImageView;
        if (imageView != null) {
            return imageView.getImage();
        }
        Intrinsics.throwUninitializedPropertyAccessException("leftImageView");
        throw null;
    }

    public final Drawable getNotifyBadge() {
        return this.notifyBadge;
    }

    @Override
    public final void onViewInflated() {
        // The field is set before the container lookup so that later setters find it. A factory
        // returning null makes the check below throw.
        this.leftImageView = createLeftImageView();
        FrameLayout container = (FrameLayout) _$_findCachedViewById(com.zenlabex.blogvlog.R.id.left_image_container);
        LeftImageView imageView = this.leftImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftImageView");
            throw null;
        }
        // The container is cast to FrameLayout, so the layout's left_image_container must be one.
        container.addView((View) imageView);
    }

    @Override
    public void setBadge(Drawable drawable) {
        // The field changes before the view check, so it keeps the new drawable even when the call
        // then throws.
        this.badge = drawable;
        LeftImageView imageView = this.leftImageView;
        if (imageView != null) {
            imageView.setBadge(drawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("leftImageView");
            throw null;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass state changes first. If the image view is missing, the exception comes
        // after that change.
        super.setEnabled(enabled);
        LeftImageView imageView = this.leftImageView;
        if (imageView != null) {
            imageView.setEnabled(enabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("leftImageView");
            throw null;
        }
    }

    @Override
    public void setLeftImage(Drawable drawable) {
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(com.zenlabex.blogvlog.R.id.left_image_container);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "iconContainer");
        // Hides the container for a null drawable and shows it otherwise; for example,
        // setLeftImage(null) collapses the left slot. This runs before the view check, so it takes
        // effect even when the call throws.
        ViewKt.setVisible(frameLayout, drawable != null);
        LeftImageView imageView = this.leftImageView;
        if (imageView != null) {
            imageView.setImage(drawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("leftImageView");
            throw null;
        }
    }

    public final void setNotifyBadge(Drawable drawable) {
        // Stored before the view check, as in setBadge.
        this.notifyBadge = drawable;
        LeftImageView imageView = this.leftImageView;
        if (imageView != null) {
            imageView.setNotifyBadge(drawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("leftImageView");
            throw null;
        }
    }
}
