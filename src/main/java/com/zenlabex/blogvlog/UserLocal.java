package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

/**
 * The signed-in user as the app keeps it: account id, name, e-mail, avatar URL and the id of the
 * user's own blog ("" when the user is no blogger, the "USER STATUS" preference).
 */
@Keep
public class UserLocal {
    private String id, name, email, avatar, myBlogId;

    public UserLocal(String id, String name, String email, String avatar, String myBlogId) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.avatar = avatar;
        this.myBlogId = myBlogId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMyBlogId() {
        return myBlogId;
    }

    public void setMyBlogId(String myBlogId) {
        this.myBlogId = myBlogId;
    }
}
