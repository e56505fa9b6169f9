/*
 * Error listener for the LoadStationsTask request. It reads that task's activity and requestId,
 * and for the latest request runs the same ignored-exception block as the task's own failure path.
 */
package com.zenlabex.blogvlog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class OnStationsError implements Response.ErrorListener {
    public final LoadStationsTask task;

    public OnStationsError(LoadStationsTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (!task.activity.isLatestRequest(task.requestId)) return;

        try {
            // always throws a NullPointerException, which is ignored
            task.activity.getClass();
            throw null;
        } catch (Exception e) {
        }
    }
}
