/*
 * Holds one comment with its author, text, time, counters and several boolean flags as public
 * fields, each of which also has a getter and setter. The three constructors leave different
 * defaults. The no-argument one fills the display strings with placeholder words. The full one
 * assigns every field. The short one sets only eight fields, so id, post, status and spv keep
 * their initializer values, likeCount and handler stay null, and the count and the other flags
 * stay zero or false.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

@Keep
public class Comment {
    public Handler handler;
    public boolean isBlgrlike;
    public long answerCount;
    /**
     * Field initializers run before any constructor body, so id, post and status start out as
     * their own names and spv as empty text unless the full constructor replaces them.
     */
    public String id = "id";
    public String image;
    public String user;
    public String author;
    public String body;
    public String time;
    public String post = "post";
    public String status = "status";
    public boolean isFix;
    public boolean isLike;
    /**
     * likeCount is held as text, unlike answerCount, which is a long.
     */
    public String likeCount;
    public boolean isFeik;
    public boolean isBlack;
    public String spv = "";
    public String stickValue;
    public String linkValue;

    /**
     * For example, new Comment().getBody() returns "body" and getId() returns "id", while
     * getLikeCount(), getStickValue() and getLinkValue() return null.
     */
    public Comment() {
        user = "user";
        author = "author";
        image = "image";
        body = "body";
        time = "time";
    }

    /**
     * The parameter order differs from the field order (id, isFeik, user, isBlack, post, ...), and
     * many neighbouring parameters share the type String or boolean. A misplaced argument
     * therefore compiles silently, so check each position against this list when calling.
     */
    public Comment(Handler handler, String id, boolean isFeik, String user, boolean isBlack, String post, String status, String spv,
                   String author, String image, String body, String time, long answerCount, boolean isFix, boolean isLike, String likeCount,
                   boolean isBlgrlike, String stickValue, String linkValue) {
        this.handler = handler;
        this.isBlgrlike = isBlgrlike;
        this.answerCount = answerCount;
        this.id = id;
        this.image = image;
        this.user = user;
        this.author = author;
        this.body = body;
        this.time = time;
        this.post = post;
        this.status = status;
        this.isFix = isFix;
        this.isLike = isLike;
        this.likeCount = likeCount;
        this.isFeik = isFeik;
        this.isBlack = isBlack;
        this.spv = spv;
        this.stickValue = stickValue;
        this.linkValue = linkValue;
    }

    public Comment(String user, String author, String image, String body, String time, boolean isFix,
                   String stickValue, String linkValue) {
        this.image = image;
        this.user = user;
        this.author = author;
        this.body = body;
        this.time = time;
        this.isFix = isFix;
        this.stickValue = stickValue;
        this.linkValue = linkValue;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFix() {
        return isFix;
    }

    /**
     * The setters drop the "is" prefix (setFix, setLike, setFeik, setBlack, setBlgrlike) while the
     * getters keep it, so the bean property names are fix, like, feik, black and blgrlike.
     */
    public void setFix(boolean fix) {
        isFix = fix;
    }

    public boolean isLike() { return isLike; }

    public void setLike(boolean like) { isLike = like; }

    public String getLikeCount() { return likeCount; }

    public void setLikeCount(String likeCount) { this.likeCount = likeCount; }

    public boolean isFeik() {
        return isFeik;
    }

    public void setFeik(boolean feik) {
        isFeik = feik;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public String getSpv() {
        return spv;
    }

    public void setSpv(String spv) {
        this.spv = spv;
    }

    public String getStickValue() {
        return stickValue;
    }

    public void setStickValue(String stickValue) {
        this.stickValue = stickValue;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    /**
     * Takes an int, which Java widens to the long field; the full constructor accepts any long
     * value.
     */
    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public boolean isBlgrlike() {
        return isBlgrlike;
    }

    public void setBlgrlike(boolean blgrlike) {
        isBlgrlike = blgrlike;
    }
}
