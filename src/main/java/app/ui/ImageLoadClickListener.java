package app.ui;

import android.view.View;

/**
 * Loads the sticker image from url into the holder's stickerView only when tapped.
 */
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
        ((com.bumptech.glide.l_2) com.bumptech.glide.b_2.d(this.adapter.context).m(this.url).F(com.bumptech.glide.a_2.b()).b()).A(this.holder.stickerView);
    }
}
