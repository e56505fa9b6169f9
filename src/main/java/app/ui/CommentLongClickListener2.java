/*
 * Long-press counterpart of the comment tap. It flashes the view, records the row's root view and
 * position in PlayerActivity's static fields and sends message 6589 to the adapter's handler. It
 * then starts a second identical flash and consumes the long press.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zenlabex.blogvlog.PlayerActivity;

public final class CommentLongClickListener2 implements View.OnLongClickListener {
    
    public final CommentAdapter adapter;
    
    public final CommentAdapter.CommentHolder holder;
    public final int position;
    
    public CommentLongClickListener2(CommentAdapter adapter, CommentAdapter.CommentHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final boolean onLongClick(View v) {
        CommentAdapter commentAdapter = adapter;
        View root = holder.root;
        
        int position = this.position;
        
        commentAdapter.getClass();
        
        // Same 500 ms dim-and-restore flash as the tap listener.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(1);
        v.startAnimation(alphaAnimation);
        // The statics are written before sendEmptyMessage because the empty message carries no row
        // data.
        PlayerActivity.selectedCommentView = root;
        PlayerActivity.commentIndex = position;
        PlayerActivity.lastAvatarView = root;
        commentAdapter.handler.sendEmptyMessage(6589);
        
        adapter.getClass();
        
        // startAnimation on the same view replaces the running animation, so the flash restarts
        // from full opacity after the message is sent.
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0.5f);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);
        alphaAnimation2.setRepeatCount(1);
        v.startAnimation(alphaAnimation2);
        // Returning true consumes the event, so no regular click is delivered after the long
        // press.
        return true;
    }
}
