package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

/**
 * One row of a blog's admin list or blacklist: the user's id, name and avatar (read afterwards from
 * base/users), the admin's post, the period and reason of a block, the time it was set and by whom.
 */
@Keep
public class User_Admin_Black {
    private String id, name, post, avatar, period, set, reason;
    private long time;

    public User_Admin_Black(String id, String name, String post, String avatar, String period, long time, String set, String reason) {
        this.id = id;
        this.name = name;
        this.post = post;
        this.avatar = avatar;
        this.period = period;
        this.time = time;
        this.set = set;
        this.reason = reason;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPost() {
        return post;
    }

    public long getTime() {
        return time;
    }
}
