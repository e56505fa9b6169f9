/*
 * On each tap, Glide fetches the stored url again and center-crops it into the captured holder's
 * sticker view, with no transition animation.
 */
package app.ui;

import android.view.View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;

/**
 * Loads the sticker image from url into an answer row's sticker view again when tapped.
 */
public final class ImageLoadClickListener2 implements View.OnClickListener {

    public final CommentAdapter2 adapter;
    public final CommentAdapter2.CommentViewHolder holder;
    public final String url;

    public ImageLoadClickListener2(final CommentAdapter2 adapter, final String url, final CommentAdapter2.CommentViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    /**
     * Every tap uses the same holder, so a recycled holder gets the image in whatever row it now
     * shows.
     */
    @Override
    public final void onClick(final View view) {
        ((RequestBuilder) Glide.with(this.adapter.context).load(this.url).transition(GenericTransitionOptions.withNoTransition()).centerCrop()).into(this.holder.sticker);
    }
}
