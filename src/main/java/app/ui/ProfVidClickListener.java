/*
 * Click listener for a profile video row. It records the holder's root view in the static
 * MainActivity2.lastClickedView and then sends the empty message 9726 to the adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfVidItem;

public final class ProfVidClickListener implements View.OnClickListener {

    public final ProfileVideoAdapter.VideoViewHolder holder;
    public final ProfileVideoAdapter adapter;
    public final ProfVidItem vidItem;

    public ProfVidClickListener(final ProfileVideoAdapter adapter, final int position, final ProfileVideoAdapter.VideoViewHolder holder, final ProfVidItem vidItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.vidItem = vidItem;
    }

    @Override
    public final void onClick(final View v) {
        // Stored before the message is queued, so the clicked row's view is already in place when
        // the handler processes 9726.
        MainActivity2.lastClickedView = this.holder.rootView;
        this.vidItem.getVidId();
        this.adapter.handler.sendEmptyMessage(9726);
    }
}
