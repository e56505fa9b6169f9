/*
 * When the view is clicked, loads the image at the stored url into the holder's sticker view with
 * Glide, using the adapter's context. The image is center-cropped and shown with no transition
 * animation, and each click starts a fresh load into the same target view.
 */
package app.ui;

import android.view.View;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;

public final class ImageLoadClickListener implements View.OnClickListener {

    public final CommentAdapter adapter;
    public final CommentAdapter.CommentHolder holder;
    public final String url;

    public ImageLoadClickListener(final CommentAdapter adapter, final String url, final CommentAdapter.CommentHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        ((RequestBuilder) Glide.with(this.adapter.context).load(this.url).transition(GenericTransitionOptions.withNoTransition()).centerCrop()).into(this.holder.stickerView);
    }
}
