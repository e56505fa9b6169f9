/*
 * Data holder pairing a blog id and post with a status, three flags, user lists kept both as text
 * lines and as JSON objects, a black line, and a versioned filter list. Every field is public and
 * also reachable through a getter and setter. Nothing is derived or checked, so the object holds
 * exactly what its creator passed in or last set. @Keep keeps it intact through code shrinking.
 */
package com.zenlabex.blogvlog;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.json.JSONObject;

@Keep
public class UserComInfo {
    public String blogId;
    public String post;
    public String status;
    public String topUsersLine;
    public String spvUsersLine;
    public String adminsLine;
    public String blackLine;
    public boolean isAdmin;
    public boolean isBlack;
    public boolean isComLinks;
    /**
     * Each *Line string and its *Array JSONObject (top, spv, admins) are stored separately.
     * Setting one never updates the other, and nothing here keeps them in step.
     */
    public JSONObject topUsersArray;
    public JSONObject spvUsersArray;
    public JSONObject adminsArray;

    /**
     * filterVers is stored beside filterArray, but the class never compares it or updates it when
     * the list changes.
     */
    public int filterVers;

    /**
     * The list reference is stored as given, not copied. Later changes by the caller show up here,
     * and getFilterArray hands out that same list.
     */
    public ArrayList<String> filterArray;

    /**
     * Parameter order does not follow field order: isAdmin and isBlack sit in the middle,
     * blackLine comes after adminsArray, filterVers and filterArray follow it, and isComLinks is
     * last. Swapping same-typed neighbours compiles without error, so callers must keep this exact
     * order.
     */
    public UserComInfo(String blogId, String post, String status, String topUsersLine, String spvUsersLine, String adminsLine, boolean isAdmin, boolean isBlack, JSONObject topUsersArray, JSONObject spvUsersArray, JSONObject adminsArray, String blackLine, int filterVers, ArrayList<String> filterArray, boolean isComLinks) {
        this.blogId = blogId;
        this.post = post;
        this.status = status;
        this.topUsersLine = topUsersLine;
        this.adminsLine = adminsLine;
        this.isAdmin = isAdmin;
        this.isBlack = isBlack;
        this.topUsersArray = topUsersArray;
        this.adminsArray = adminsArray;
        this.filterVers = filterVers;
        this.filterArray = filterArray;
        this.blackLine = blackLine;
        this.spvUsersLine = spvUsersLine;
        this.spvUsersArray = spvUsersArray;

        this.isComLinks = isComLinks;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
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

    public String getTopUsersLine() {
        return topUsersLine;
    }

    public void setTopUsersLine(String topUsersLine) {
        this.topUsersLine = topUsersLine;
    }

    public String getSpvUsersLine() {
        return spvUsersLine;
    }

    public void setSpvUsersLine(String spvUsersLine) {
        this.spvUsersLine = spvUsersLine;
    }

    public String getAdminsLine() {
        return adminsLine;
    }

    public void setAdminsLine(String adminsLine) {
        this.adminsLine = adminsLine;
    }

    public String getBlackLine() {
        return blackLine;
    }

    public void setBlackLine(String blackLine) {
        this.blackLine = blackLine;
    }

    /**
     * Boolean getters keep the is- prefix while the setters drop it (setAdmin, setBlack,
     * setComLinks). This follows the JavaBeans naming for properties admin, black and comLinks.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public JSONObject getTopUsersArray() {
        return topUsersArray;
    }

    public void setTopUsersArray(JSONObject topUsersArray) {
        this.topUsersArray = topUsersArray;
    }

    public JSONObject getSpvUsersArray() {
        return spvUsersArray;
    }

    public void setSpvUsersArray(JSONObject spvUsersArray) {
        this.spvUsersArray = spvUsersArray;
    }

    public JSONObject getAdminsArray() {
        return adminsArray;
    }

    public void setAdminsArray(JSONObject adminsArray) {
        this.adminsArray = adminsArray;
    }

    public int getFilterVers() {
        return filterVers;
    }

    public void setFilterVers(int filterVers) {
        this.filterVers = filterVers;
    }

    public ArrayList<String> getFilterArray() {
        return filterArray;
    }

    public void setFilterArray(ArrayList<String> filterArray) {
        this.filterArray = filterArray;
    }

    public boolean isComLinks() {
        return isComLinks;
    }

    public void setComLinks(boolean comLinks) {
        isComLinks = comLinks;
    }
}
