/*
 * Pairs a video id with a comment id; the no-arg constructor leaves both null.
 */
package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

@Keep
public class ProfComItemFull {
    public String comID;
    public String vidID;

    public ProfComItemFull() {}

    /**
     * The video id comes first here, the reverse of the field declaration order.
     */
    public ProfComItemFull(String vidID, String comID) {
        this.vidID = vidID;
        this.comID = comID;
    }

    public String getComID() {
        return comID;
    }

    public void setComID(String comID) {
        this.comID = comID;
    }

    public String getVidID() {
        return vidID;
    }

    public void setVidID(String vidID) {
        this.vidID = vidID;
    }
}
