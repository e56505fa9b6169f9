package com.zenlabex.blogvlog;

import n2.q_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DurationResponseListener implements q_2.b_2 {
    public final SearchClickListener searchListener;
    public final int index;

    public DurationResponseListener(SearchClickListener outerClickListener, int requestIndex) {
        this.searchListener = outerClickListener;
        this.index = requestIndex;
    }

    @Override
    public final void a(Object response) {
        String json = (String) response;
        if (this.searchListener.activity.isCurrentRequest(this.index)) {
            try {
                if (this.searchListener.dialog != null && this.searchListener.dialog.isShowing()) {
                    JSONArray itemsArray = new JSONObject(json).getJSONArray("items");
                    JSONObject video = itemsArray.getJSONObject(0);
                    JSONObject contentDetails = video.getJSONObject("contentDetails");
                    String isoDuration = contentDetails.getString("duration");
                    String normalizedDuration = ProfileActivity.parseDuration(this.searchListener.activity, isoDuration);
                    this.searchListener.activity.durationView.setDuration(normalizedDuration);
                    if (this.searchListener.durationText != null) {
                        this.searchListener.durationText.setText(normalizedDuration);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }
}
