package ru.evtatia.sdk.gui.widgetV2.image;

import android.content.Context;

import leftimage.FadeIconView;

/** A vector icon, faded while the item is disabled. */
public class IconVectorFadeView extends FadeIconView {
    public IconVectorFadeView(Context context) {
        super(context);
    }
}
