/*
 * Holds one comment: identifiers, author, body, avatar, user, time and a paramsLine string, plus a
 * Handler and three flags for visibility, author like and publishing. Every field is public and
 * also exposed through getters and setters with no checks. @Keep stops code shrinking from
 * removing or renaming it. Both constructors only assign fields, so any parsing of paramsLine or
 * time happens in other code.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

@Keep
public class ProfComItem {
    public String id;
    public String blogId;
    public String vidId;
    public String avatar;

    public String author;
    public String body;

    public String time;
    public String user;
    /**
     * Stored exactly as passed; this class never splits or reads it.
     */
    public String paramsLine;

    public Handler handler;
    public boolean isVisible;
    public boolean isAuthorLike;
    public boolean isPublished;

    /**
     * Leaves every string and the handler null and every flag false, so values can arrive only
     * through the setters.
     */
    public ProfComItem() {}

    /**
     * The argument order differs from the field order: the flags isVisible and isPublished come
     * second and third, and isAuthorLike comes last. Positional mix-ups among the many String
     * parameters compile without error.
     */
    public ProfComItem(Handler handler, boolean isVisible, boolean isPublished, String paramsLine, String blogId, String comCd, String author, String body, String user, String avatar, String time, String vidId, boolean isAuthorLike) {
        // The comCd argument becomes id, so getId returns the comment code.
        this.id = comCd;
        this.blogId = blogId;

        this.handler = handler;
        this.isVisible = isVisible;
        this.paramsLine = paramsLine;
        this.author = author;
        this.body = body;
        this.user = user;
        this.avatar = avatar;
        this.time = time;
        this.vidId = vidId;
        this.isAuthorLike = isAuthorLike;
        this.isPublished = isPublished;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The boolean accessors keep the "is" prefix, while their setters drop it, as in
     * setAuthorLike.
     */
    public boolean isAuthorLike() {
        return isAuthorLike;
    }

    public void setAuthorLike(boolean authorLike) {
        isAuthorLike = authorLike;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVidId() {
        return vidId;
    }

    public void setVidId(String vidId) {
        this.vidId = vidId;
    }

    public String getParamsLine() {
        return paramsLine;
    }

    public void setParamsLine(String paramsLine) {
        this.paramsLine = paramsLine;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }
}
