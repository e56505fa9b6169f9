/*
 * Carries one outgoing comment as public String fields that all start as empty text, so a field
 * that was never set reads "" rather than null. The seven-argument constructor sets every field
 * except type, which stays "" until it is assigned directly.
 */
package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

@Keep
public class CommentSend {
    public String user = "";
    public String body = "";
    public String time = "";
    public String image = "";
    public String author = "";
    public String type = "";
    public String stick = "";
    public String link = "";

    public CommentSend(String user, String body, String time, String image, String author, String stick, String link) {
        this.user = user;
        this.body = body;
        this.time = time;
        this.image = image;
        this.author = author;
        this.stick = stick;
        this.link = link;
    }

    public CommentSend() {

    }
}
