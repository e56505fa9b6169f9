/*
 * Click handler for one adapter row: unless the row's item is done, it stores the row position in
 * the static PlayerActivity.selectedIndex and sends a fixed empty message code to the owner
 * adapter's handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final LandscapeAdapter owner;
    public final PendingRequest item;
    public final int position;

    public ItemClickListener(LandscapeAdapter owner, PendingRequest item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.item.done) return;
        PlayerActivity.selectedIndex = this.position;
        this.owner.handler.sendEmptyMessage(88578);
    }
}
