/*
 * Handles a tap on a comment's share control by passing the tapped view and the comment adapter's
 * context to UiHelper.openLinkFromTag.
 */
package app.ui;

import android.view.View;

public final class ShareClickListener implements android.view.View.OnClickListener {
    public final CommentAdapter adapter;
    public ShareClickListener(CommentAdapter commentAdapter){
        this.adapter=commentAdapter;
    }
    
    @Override
    public void onClick(View view){
        UiHelper.openLinkFromTag(adapter.context, view);
    }
}
