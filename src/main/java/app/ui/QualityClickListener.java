/*
 * Click listener that stores its quality value in the static PlayerActivity.commentIndex and then
 * sends message 5820 to the comment adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class QualityClickListener implements View.OnClickListener {

    public final CommentAdapter adapter;
    public final int quality;

    public QualityClickListener(final CommentAdapter adapter, final int quality) {
        this.adapter = adapter;
        this.quality = quality;
    }

    @Override
    public final void onClick(final View view) {
        // Written before the message is queued, so the handler sees the new value.
        PlayerActivity.commentIndex = this.quality;
        this.adapter.handler.sendEmptyMessage(5820);
    }
}
