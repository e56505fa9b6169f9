/*
 * A Volley string request, sent with the GET method that the three-argument StringRequest
 * constructor uses, that reports to a DurationResponseListener or a DurationErrorListener.
 */
package com.zenlabex.blogvlog;

import com.android.volley.toolbox.StringRequest;

public final class DurationRequest extends StringRequest {
    public DurationRequest(String requestUrl, DurationResponseListener successListener, DurationErrorListener errorListener) {
        super(requestUrl, successListener, errorListener);
    }
}
