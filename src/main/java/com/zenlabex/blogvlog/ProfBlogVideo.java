/*
 * Holds one blog video entry as six strings plus a Handler, with a getter and setter for each.
 * Nothing is validated or parsed: time and duration stay as the strings supplied. @Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

@Keep
public class ProfBlogVideo {
    public Handler handler;
    public String blogId;
    public String vidId;
    public String vidCdId;
    public String title;
    public String time;
    public String duration;

    /**
     * Parameter order is blogId, vidCdId, vidId, which differs from the field order, so callers
     * must pass vidCdId before vidId.
     */
    public ProfBlogVideo(Handler handler, String blogId, String vidCdId, String vidId, String title, String time, String duration) {
        this.handler = handler;
        this.blogId = blogId;

        this.vidId = vidId;
        this.vidCdId = vidCdId;
        this.title = title;
        this.time = time;
        this.duration = duration;
    }

    /**
     * Returns the Handler given to the constructor or to setHandler. The class itself never posts
     * to it.
     */
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getBlogId() {
        return blogId;
    }

    /**
     * The setters below replace fields with no checks, so null is accepted.
     */
    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getVidId() {
        return vidId;
    }

    public void setVidId(String vidId) {
        this.vidId = vidId;
    }

    public String getVidCdId() {
        return vidCdId;
    }

    public void setVidCdId(String vidCdId) {
        this.vidCdId = vidCdId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
