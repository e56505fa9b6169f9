package app.ui;

import android.view.View;

/**
 * Link click of an answer row: opens the link kept in the view's tag, as ShareClickListener does
 * for comments.
 */
public final class AdapterRefreshClickListener implements View.OnClickListener {
    public final CommentAdapter2 adapter;

    public AdapterRefreshClickListener(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.openLinkFromTag(this.adapter.context, view);
    }
}
