/*
 * Handles the JSON text returned for a video lookup. When the request index is still current and
 * the search sheet is showing, it reads items[0].contentDetails.duration and converts it with
 * ProfileActivity.parseDuration. The result is stored on the activity's pending video and shown in
 * the duration view when that view exists.
 */
package com.zenlabex.blogvlog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DurationResponseListener implements Response.Listener<String> {
    public final SearchClickListener searchListener;
    public final int index;

    public DurationResponseListener(SearchClickListener outerClickListener, int requestIndex) {
        this.searchListener = outerClickListener;
        this.index = requestIndex;
    }

    @Override
    public final void onResponse(String response) {
        String json = (String) response;
        // Answers for an older request index are dropped, so a slow reply cannot overwrite the
        // result of a newer search.
        if (this.searchListener.activity.isCurrentRequest(this.index)) {
            try {
                if (this.searchListener.sheet != null && this.searchListener.sheet.isShowing()) {
                    // A missing items array, an empty array or a missing field throws
                    // JSONException, which is caught below and leaves the duration unchanged.
                    JSONArray itemsArray = new JSONObject(json).getJSONArray("items");
                    JSONObject video = itemsArray.getJSONObject(0);
                    JSONObject contentDetails = video.getJSONObject("contentDetails");
                    String isoDuration = contentDetails.getString("duration");
                    String normalizedDuration = ProfileActivity.parseDuration(this.searchListener.activity, isoDuration);
                    this.searchListener.activity.pendingVideo.setDuration(normalizedDuration);
                    if (this.searchListener.durationView != null) {
                        this.searchListener.durationView.setText(normalizedDuration);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }
}
