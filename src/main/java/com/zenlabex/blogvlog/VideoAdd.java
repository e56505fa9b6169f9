/*
 * A mutable holder for one video before it is published: the constructor fills all six fields, and
 * setters can later replace the id, title, duration, link and time, while the date is set only
 * there.
 */
package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

/**
 * The video a blogger is about to publish: YouTube id, title, duration, date, link ("~" = none) and
 * the publishing time in Unix seconds.
 */
@Keep
public class VideoAdd {
    private String id, title, duration, date, link;
    private long timeOrig;

    /**
     * Stores each argument as given, with no checks, so null strings and a zero time are kept
     * unchanged.
     */
    public VideoAdd(String id, String title, String duration, String date, String link, long timeOrig) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.date = date;
        this.link = link;
        this.timeOrig = timeOrig;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getTimeOrig() {
        return timeOrig;
    }

    public void setTimeOrig(long timeOrig) {
        this.timeOrig = timeOrig;
    }
}
