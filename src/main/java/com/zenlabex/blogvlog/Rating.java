/*
 * Plain data holder for a rating entry: five public strings with matching getters and setters.
 * @Keep keeps the class and its members through code shrinking.
 */
package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

@Keep
public class Rating {

    public String user;
    public String author;
    public String image;
    public String rating;
    public String email;

    /**
     * The no-argument constructor fills each field with its own name as a placeholder and leaves
     * email empty, so a fresh instance holds no nulls.
     */
    public Rating() {
        this.user = "user";
        this.author = "author";
        this.image = "image";
        this.rating = "rating";
        this.email = "";
    }

    public Rating(String user, String author, String image, String rating, String email) {
        this.user = user;
        this.author = author;
        this.image = image;
        this.rating = rating;
        this.email = email;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String userName) {
        this.user = userName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String authorName) {
        this.author = authorName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String imageUrl) {
        this.image = imageUrl;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
