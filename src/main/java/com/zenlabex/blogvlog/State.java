/*
 * Data holder for one item's state, built once through the constructor and then changed only
 * through setters. Nothing is validated or derived, so each getter returns exactly what was last
 * stored. @Keep keeps it intact through code shrinking.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

@Keep
public class State {
    private Handler handler;
    public String duration;
    private String blogId;
    public String link;
    private String id;
    private String itemTitle;
    public String itemDate;
    public String params;
    public int stateNum;

    /**
     * Argument order differs from field order: duration comes after itemDate and before link, then
     * params, then stateNum. Adjacent string parameters can be swapped without a compile error, so
     * callers must keep this exact order.
     */
    public State(Handler handler, String blogId, String id, String itemTitle, String itemDate, String duration, String link, String params, int stateNum) {
        this.handler = handler;
        this.blogId = blogId;
        this.id = id;
        this.itemTitle = itemTitle;
        this.itemDate = itemDate;
        this.params = params;
        this.duration = duration;
        this.stateNum = stateNum;
        this.link = link;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getStateNum() {
        return stateNum;
    }

    public void setStateNum(int stateNum) {
        this.stateNum = stateNum;
    }
}
