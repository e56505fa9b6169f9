package com.zenlabex.blogvlog;

import o2.i_2;

public final class DurationRequest extends i_2 {
    public DurationRequest(String requestUrl, DurationResponseListener successListener, DurationErrorListener errorListener) {
        super(requestUrl, successListener, errorListener);
    }
}
