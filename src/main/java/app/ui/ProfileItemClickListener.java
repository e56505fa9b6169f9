/*
 * Handles a tap on a profile video item: it plays VideoAdapter's press animation, stores the
 * item's position in ProfileActivity.selectedPosition, then sends message 64379 to the adapter's
 * handler.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfileActivity;

public final class ProfileItemClickListener implements android.view.View.OnClickListener {
    public final int position;
    public final VideoAdapter adapter;
    public ProfileItemClickListener(VideoAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    
    @Override
    public void onClick(View v) {
        VideoAdapter.playPressAnimation(adapter, v);
        
        ProfileActivity.selectedPosition = this.position;
        
        // The static is set before the message is sent; VideoUpdateRunnable's delete path removes
        // the list entry at this same position.
        this.adapter.handler.sendEmptyMessage(64379);

    }
}
