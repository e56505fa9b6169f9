package app.ui;

import android.content.res.ColorStateList;
import android.view.View;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;

/**
 * Row click of the mark/search list: the same highlight and message 777 as the feed rows of
 * PlaylistAdapter, but this list has no header, so the position is the states index as it is.
 */
public final class ColorButtonClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;
    public final int position;

    public ColorButtonClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Highlights the row and disables the tapped view for 200 ms, so repeat taps are ignored.
        this.holder.parentView.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.main));
        this.holder.thumbView.setBackgroundTintList(ColorStateList.valueOf(this.adapter.context.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_700)));
        view.setEnabled(false);
        this.adapter.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.parentView.setBackgroundColor(adapter.context.getResources().getColor(R.color.trans));
                holder.thumbView.setBackgroundTintList(null);
                view.setEnabled(true);
            }
        }, 200L);
        MainActivity2.lastClickedView = this.holder.parentView;
        MainActivity2.pendingTaps = this.position;
        this.adapter.handler.sendEmptyMessage(777);
    }
}
