/*
 * Handles a tap on a comment row. It flashes the tapped view and stores the row's root view and
 * adapter position in PlayerActivity's static fields. It then sends message 6589 to the adapter's
 * handler.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenlabex.blogvlog.PlayerActivity;

public final class CommentClickListener implements View.OnClickListener {
    
     public final CommentAdapter adapter;
    
     public final CommentAdapter.CommentHolder holder;
     public final int position;
    
    public CommentClickListener(CommentAdapter adapter, CommentAdapter.CommentHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        CommentAdapter commentAdapter = adapter;
         View root = holder.root;
        
         int position = this.position;
        
        commentAdapter.getClass();
    
        // Alpha 1 to 0.5 over 500 ms, reversed once, so the view dims and returns to full opacity
        // in about one second.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(1);
        v.startAnimation(alphaAnimation);
        // The message carries no data, so the selected row travels only through these statics and
        // they must be set before the send.
        PlayerActivity.selectedCommentView = root;
        PlayerActivity.commentIndex = position;
        PlayerActivity.lastAvatarView = root;
        commentAdapter.handler.sendEmptyMessage(6589);
    }
}
