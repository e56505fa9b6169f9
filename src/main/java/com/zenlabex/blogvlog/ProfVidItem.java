/*
 * Holds a video id, its comment count and a Handler. comCount is a String stored as given, so any
 * arithmetic needs parsing elsewhere.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

@Keep
public class ProfVidItem {
    public Handler handler;

    public String vidId;
    public String comCount;

    public ProfVidItem(Handler handler, String vidId, String comCount) {
        this.handler = handler;
        this.vidId = vidId;
        this.comCount = comCount;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getVidId() {
        return vidId;
    }

    public void setVidId(String vidId) {
        this.vidId = vidId;
    }

    public String getComCount() {
        return comCount;
    }

    /**
     * Accepts any string, including null or non-numeric text.
     */
    public void setComCount(String comCount) {
        this.comCount = comCount;
    }
}
