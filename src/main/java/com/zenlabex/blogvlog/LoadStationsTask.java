/*
 * Requests the stations JSON from a fixed path built from string resources, after clearing the
 * Volley cache so it is fetched fresh. The response goes to OnStationsLoaded and any error goes to
 * OnStationsError. Both read this task's activity and requestId.
 */
package com.zenlabex.blogvlog;

import com.android.volley.toolbox.StringRequest;

public final class LoadStationsTask implements Runnable {
    public final PlayerActivity activity;
    public final int requestId;

    public LoadStationsTask(PlayerActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        try {
            String url = "http://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) + "/base/" + activity.getResources().getString(R.string.app_abrv) + "/_stkrs/_stns.json";
            MainActivity2.requestQueue(activity.appContext).getCache().clear();
            StringRequest request = new StringRequest(
                    url,
                    new OnStationsLoaded(this),
                    new OnStationsError(this)
            );
            MainActivity2.requestQueue(activity.appContext).add(request);
        } catch (Exception e) {
            // If building or queueing the request throws, only the latest request reaches the
            // handling below. Either way, the failure produces no visible result.
            if (!activity.isLatestRequest(requestId)) return;
            try {
                // always throws a NullPointerException, which is ignored
                activity.getClass();
                throw null;
            } catch (Exception ex) {
            }
        }
    }
}
