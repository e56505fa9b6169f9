/*
 * Volley GET string request whose constructor takes only the title success and error listeners.
 */
package com.zenlabex.blogvlog;

import com.android.volley.toolbox.StringRequest;

public final class TitleRequest extends StringRequest {
    public TitleRequest(String url, TitleResponseListener listener, ErrorResponseListener errorListener) {
        super(url, listener, errorListener);
    }
}
