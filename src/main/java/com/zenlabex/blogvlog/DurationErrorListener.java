/*
 * Error side of a DurationRequest. It returns at once for a request index the activity no longer
 * treats as current, then checks whether the search sheet is still showing.
 */
package com.zenlabex.blogvlog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DurationErrorListener implements Response.ErrorListener {
    public final SearchClickListener searchListener;
    public final int index;

    public DurationErrorListener(SearchClickListener outerClickListener, int requestIndex) {
        this.searchListener = outerClickListener;
        this.index = requestIndex;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (!this.searchListener.activity.isCurrentRequest(this.index)) {
            return;
        }
        if (this.searchListener.sheet != null && this.searchListener.sheet.isShowing()) {
        }
    }
}
