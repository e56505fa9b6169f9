/*
 * Downloads a JSON settings file over HTTP through the shared Volley queue. It merges each enabled
 * entry that has not expired into the activity's avatarIds string and responseJson map. Every path
 * that still belongs to the current request ends in selectCommentSource with the same requestId
 * and source, so the comment flow goes on after a good response, a parse error, a network error or
 * a JSONException while building the request.
 */
package com.zenlabex.blogvlog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadSpvSettings implements Runnable {
    public final PlayerActivity activity;
    public final int requestId;
    public final String source;

    public LoadSpvSettings(int requestId, PlayerActivity activity, String source) {
        this.activity = activity;
        this.requestId = requestId;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            // The dashes in the "spv_cd" remote value become path separators. For example, "a-b"
            // gives ".../z2323/a/b.json".
            String url = "http://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) + "/base/" + activity.getResources().getString(R.string.app_abrv) + "/z2323/" + MainActivity2.remoteConfig.getString("spv_cd").replaceAll("-", "/") + ".json";
            // This clears the whole shared queue cache, so the file is fetched fresh and not
            // served from an earlier cached copy.
            MainActivity2.requestQueue(activity.appContext).getCache().clear();
            StringRequest request = new StringRequest(
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public final void onResponse(String response) {
                            String responsez = (String) response;
                            // A response for a request that is no longer current skips both the
                            // parsing and the selectCommentSource call.
                            if (requestId == PlayerActivity.currentRequestId) {
                                try {
                                    long timestamp = System.currentTimeMillis();
                                    // Percent-encoding with ISO-8859-1 and then decoding as UTF-8
                                    // turns each character back into its byte and reads those
                                    // bytes as UTF-8. This repairs UTF-8 text that was decoded as
                                    // Latin-1, which is what Volley does when the server sends no
                                    // charset.
                                    String ut8 = URLEncoder.encode(responsez, "iso8859-1");
                                    String dataJson = URLDecoder.decode(ut8, "UTF-8");
                                    JSONObject jSONObject = new JSONObject(dataJson);
                                    JSONObject stns = jSONObject.getJSONObject("stns");
                                    // When "stns.enable" is false, nothing is merged, but the
                                    // finally block still continues the flow.
                                    if (stns.getBoolean("enable")) {
                                        JSONObject channel = jSONObject.getJSONObject("spv");
                                        Iterator keys = channel.keys();
                                        while (keys.hasNext()) {
                                            // Each entry has its own try. An entry with no
                                            // "enable", "tm" or "brd", or one that is not an
                                            // object, skips only that key.
                                            try {
                                                String nextKey = (String) keys.next();
                                                JSONObject jSONObject2 = channel.getJSONObject(nextKey);
                                                if (jSONObject2.getBoolean("enable")) {
                                                    long end = jSONObject2.getLong("tm");
                                                    // "tm" is in seconds and is compared against the
                                                    // current time in milliseconds. For example, with
                                                    // tm=1000 the limit is 1,000,000 ms, so any later
                                                    // timestamp drops the entry. The value 1 marks an
                                                    // entry that never expires.
                                                    if (((end * 1000) <= timestamp) && (end != 1)) {
                                                        continue;
                                                    }
                                                    String brd = jSONObject2.getString("brd");
                                                    // This code appends "key|" to avatarIds and never
                                                    // clears it, so keys added by earlier runs stay.
                                                    activity.avatarIds += nextKey + "|";
                                                    activity.responseJson.put(nextKey, brd);
                                                }
                                            } catch (Exception ex) {
                                            }
                                        }
                                    }
                                } catch (JSONException | UnsupportedEncodingException e2) {
                                } finally {
                                    // This is in finally so selectCommentSource runs even when the
                                    // JSON or the encoding step fails.
                                    activity.selectCommentSource(requestId, source);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            // The error path checks isLatestRequest instead of currentRequestId.
                            if (!activity.isLatestRequest(requestId)) {
                                return;
                            }
                            activity.selectCommentSource(requestId, source);
                        }
                    }
            );
            MainActivity2.requestQueue(activity.appContext).add(request);
        } catch (JSONException e) {
            activity.selectCommentSource(requestId, source);
        }
    }
}
