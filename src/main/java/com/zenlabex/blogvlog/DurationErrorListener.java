package com.zenlabex.blogvlog;

import n2.q_2;
import n2.u_2;

public final class DurationErrorListener implements q_2.a_2 {
    public final SearchClickListener searchListener;
    public final int index;

    public DurationErrorListener(SearchClickListener outerClickListener, int requestIndex) {
        this.searchListener = outerClickListener;
        this.index = requestIndex;
    }

    @Override
    public final void a(u_2 error) {
        if (!this.searchListener.activity.isCurrentRequest(this.index)) {
            return;
        }
        if (this.searchListener.dialog != null && this.searchListener.dialog.isShowing()) {
        }
    }
}
