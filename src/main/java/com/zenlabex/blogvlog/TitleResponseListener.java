/*
 * Handles the title lookup reply. Once the request is confirmed current and the bottom sheet is
 * still showing, it reads items[0].snippet.title and stores it on the pending video and the title
 * label. It then switches the form from loading to the result view and shows the action button. A
 * reply that is not the expected JSON, including one whose items array is empty, gets the same
 * toast and clearing as ErrorResponseListener.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TitleResponseListener implements Response.Listener<String> {
    public final SearchClickListener outer;
    public final int requestId;

    public TitleResponseListener(SearchClickListener mainActivity, final int requestId) {
        outer = mainActivity;
        this.requestId = requestId;
    }

    @Override
    public void onResponse(String response) {
        String result = (String) response;
        if(!outer.activity.isCurrentRequest(requestId)) {
            return;
        }
        try {
            // If the sheet has been closed, the reply is dropped silently and the widgets stay as
            // they were.
            if(outer.sheet != null && outer.sheet.isShowing()) {
                String title = new JSONObject(result).getJSONArray("items").getJSONObject(0).getJSONObject("snippet").getString("title");
                outer.titleView.setText(title);
                outer.activity.pendingVideo.setTitle(title);
                outer.hintView.setVisibility(View.INVISIBLE);
                outer.contentView.setVisibility(View.VISIBLE);
                outer.resultView.setVisibility(View.VISIBLE);
                outer.actionButton.setVisibility(View.VISIBLE);
                outer.loadingView.setVisibility(View.GONE);
            }
        } catch(JSONException e) {
            Toast.makeText(outer.activity, R.string.operation_failed, Toast.LENGTH_SHORT).show();
            outer.durationView.setText("");
            outer.titleView.setText("");
            outer.thumbView.setImageDrawable(null);
            outer.loadingView.setVisibility(View.GONE);
        }
    }
}
