/*
 * Holds one blogger record as plain fields, with a public no-argument constructor, an all-fields
 * constructor, and one getter and one setter per field; none of them checks or computes anything.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

@Keep
public class Blogger {
    /**
     * This field is public and is also reachable through getHandler and setHandler. The
     * no-argument constructor leaves it null, as it does every other field.
     */
    public Handler handler;
    private String bValue;
    private String id;
    private String name;
    private String avatar;
    /**
     * The remaining values are kept as the strings given, with no parsing or validation.
     */
    private String pageV, baseV, luckyValue, uActions, baseValue, fbValue;

    public Blogger() {
    }

    public Blogger(Handler handler, String bValue, String id, String name, String avatar, String pageV, String baseV, String luckyValue, String uActions, String baseValue, String fbValue) {
        this.handler = handler;
        this.bValue = bValue;
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.pageV = pageV;
        this.baseV = baseV;
        this.luckyValue = luckyValue;
        this.uActions = uActions;
        this.baseValue = baseValue;
        this.fbValue = fbValue;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBaseV() {
        return baseV;
    }

    public String getBaseValue() {
        return baseValue;
    }

    public String getFbValue() {
        return fbValue;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getId() {
        return id;
    }

    public String getLuckyValue() {
        return luckyValue;
    }

    public String getName() {
        return name;
    }

    public String getPageV() {
        return pageV;
    }

    /**
     * These accessor names keep the field's lowercase second letter, so JavaBeans-style naming
     * reads them as the properties bValue and uActions.
     */
    public String getbValue() {
        return bValue;
    }

    public String getuActions() {
        return uActions;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBaseV(String baseV) {
        this.baseV = baseV;
    }

    public void setBaseValue(String baseValue) {
        this.baseValue = baseValue;
    }

    public void setFbValue(String fbValue) {
        this.fbValue = fbValue;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLuckyValue(String luckyValue) {
        this.luckyValue = luckyValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageV(String pageV) {
        this.pageV = pageV;
    }

    public void setbValue(String bValue) {
        this.bValue = bValue;
    }

    public void setuActions(String uActions) {
        this.uActions = uActions;
    }
}
