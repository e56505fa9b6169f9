/*
 * Volley error callback paired with the title request. If its request is still current, it shows a
 * failure toast, blanks the duration, title and thumbnail, and hides the loading view.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final SearchClickListener outer;
    public final int requestId;

    public ErrorResponseListener(SearchClickListener  mainActivity, final int requestId) {
        outer = mainActivity;
        this.requestId = requestId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Replies to a superseded search are dropped, so they cannot wipe a newer result.
        if(!outer.activity.isCurrentRequest(requestId)) {
            return;
        }

        Toast.makeText(outer.activity, R.string.operation_failed, Toast.LENGTH_SHORT).show();
        outer.durationView.setText("");
        outer.titleView.setText("");
        outer.thumbView.setImageDrawable(null);
        outer.loadingView.setVisibility(View.GONE);
    }
}
