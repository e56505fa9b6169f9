package com.zenlabex.blogvlog;

import o2.i_2;

/**
 * Ties the title success and error listeners together for one request.
 */
public final class TitleRequest extends i_2 {
    public TitleRequest(String url, TitleResponseListener listener, ErrorResponseListener errorListener) {
        super(url, listener, errorListener);
    }
}
