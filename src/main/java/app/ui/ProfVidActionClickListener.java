/*
 * Click listener for a profile video item that sends the empty message 3467 to the adapter's
 * handler. The handler receives no data from this listener beyond that message code.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfVidItem;

public final class ProfVidActionClickListener implements View.OnClickListener {
    public final ProfileVideoAdapter adapter;
    public final ProfVidItem vidItem;

    public ProfVidActionClickListener(ProfileVideoAdapter profileVideoAdapter, int position, ProfVidItem profVidItem) {
        this.adapter = profileVideoAdapter;
        this.vidItem = profVidItem;
    }

    @Override
    public final void onClick(View view) {
        this.vidItem.getVidId();
        this.adapter.handler.sendEmptyMessage(3467);
    }
}
