/*
 * Handles a tap on the like icon of a profile comment row. It flashes the icon and reads its tag,
 * which ProfCommentAdapter sets to "+" or "-". When MainActivity2.loadingEnabled is true, it
 * stores that tag and the row position in ProfileActivity's static fields. It then sends message
 * 45836 to the adapter's handler.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;

public final class LikeClickListener implements View.OnClickListener {
    
    public final ProfCommentAdapter adapter;
    
    public final int position;
    
    public LikeClickListener(ProfCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        adapter.getClass();
        
        // The flash is a 500 ms dim to half opacity, reversed once.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(1);
        v.startAnimation(alphaAnimation);
        String comId = v.getTag().toString();
        if (MainActivity2.loadingEnabled){
            ProfileActivity.selectedComId = comId;
            ProfileActivity.selectedPosition = position;
        }
        
        // The message is sent even when loadingEnabled is false, so in that case the previously
        // stored selection is left in place.
        adapter.handler.sendEmptyMessage(45836);
    }
}
