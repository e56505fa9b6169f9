/*
 * Holds one blogger record: an id, name and avatar, a position, an enabled flag, and two groups of
 * settings (prefixes da_ and dab_), each with its own reach flag and String arrays. An object is
 * built either empty, through the no-argument constructor and then the setters, or in one step
 * through the long constructor. No method reads, combines or validates the values, so their
 * meaning lies with the code that uses them.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

/**
 * As in Blogger, this keeps the class and its members from removal by code shrinking.
 */
@Keep
public class Blogger_NP {
    /**
     * This field is public and is the only one the long constructor does not set, so it stays null
     * until setHandler or a direct assignment sets it.
     */
    public Handler handler;
    private String id, name, avatar;
    /**
     * Besides handler, pos, enable and the two reach flags are the only values that are not
     * strings; every other value is stored as a String or String array exactly as given.
     */
    private int pos;
    private boolean enable;
    /**
     * This field is public like dab_reach, so callers can read or write it directly as well as
     * through isDa_reach and setDa_reach.
     */
    public boolean da_reach;
    private String da_prvd, da_var, da_who, da_type, da_count, da_tmout;
    private String[] da_arr_dv, da_arr_bl;
    private String dab_sz, dab_var, dab_who, dab_tmout;
    private String[] dab_arr_dv, dab_arr_bl;
    private String actions, bases_fb;
    private String[] da_rch_arr_dv, da_rch_arr_bl;
    public boolean dab_reach;
    private String[] dab_rch_arr_dv, dab_rch_arr_bl;

    public Blogger_NP() {
    }

    /**
     * The parameters are ordered differently from the field declarations, so callers must follow
     * this signature rather than the field list. For example, da_reach comes eighth, between
     * da_var and da_rch_arr_dv.
     */
    public Blogger_NP(String id,
                      int pos,
                      boolean enable,
                      String name,
                      String avatar,
                      String da_prvd,
                      String da_var,
                      boolean da_reach,
                      String[] da_rch_arr_dv,
                      String[] da_rch_arr_bl,
                      String da_who,
                      String da_type,
                      String da_count,
                      String da_tmout,
                      String[] da_arr_dv,
                      String[] da_arr_bl,
                      String dab_sz,
                      String dab_var,
                      boolean dab_reach,
                      String[] dab_rch_arr_dv,
                      String[] dab_rch_arr_bl,
                      String dab_who,
                      String dab_tmout,
                      String[] dab_arr_dv,
                      String[] dab_arr_bl,
                      String actions,
                      String bases_fb) {
        this.id = id;
        this.pos = pos;
        this.enable = enable;
        this.name = name;
        this.avatar = avatar;
        this.da_prvd = da_prvd;
        this.da_reach = da_reach;
        this.da_var = da_var;
        this.da_who = da_who;
        this.da_type = da_type;
        this.da_count = da_count;
        this.da_tmout = da_tmout;
        // Arrays are stored by reference, not copied, so later changes the caller makes to an
        // array passed in show up in this object and in what the getters return.
        this.da_arr_dv = da_arr_dv;
        this.da_arr_bl = da_arr_bl;
        this.dab_sz = dab_sz;
        this.dab_var = dab_var;
        this.dab_who = dab_who;
        this.dab_tmout = dab_tmout;
        this.dab_arr_dv = dab_arr_dv;
        this.dab_arr_bl = dab_arr_bl;
        this.actions = actions;
        this.bases_fb = bases_fb;
        this.da_rch_arr_dv = da_rch_arr_dv;
        this.da_rch_arr_bl = da_rch_arr_bl;
        this.dab_reach = dab_reach;
        this.dab_rch_arr_dv = dab_rch_arr_dv;
        this.dab_rch_arr_bl = dab_rch_arr_bl;
    }

    /**
     * The getters return the fields unchanged, and none of them substitutes a default for null.
     */
    public String getActions() {
        return actions;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBases_fb() {
        return bases_fb;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this object's state.
     */
    public String[] getDa_arr_bl() {
        return da_arr_bl;
    }

    public String[] getDa_arr_dv() {
        return da_arr_dv;
    }

    public String getDa_count() {
        return da_count;
    }

    public String getDa_prvd() {
        return da_prvd;
    }

    public String[] getDa_rch_arr_bl() {
        return da_rch_arr_bl;
    }

    public String[] getDa_rch_arr_dv() {
        return da_rch_arr_dv;
    }

    public String getDa_tmout() {
        return da_tmout;
    }

    public String getDa_type() {
        return da_type;
    }

    public String getDa_var() {
        return da_var;
    }

    public String getDa_who() {
        return da_who;
    }

    public String[] getDab_arr_bl() {
        return dab_arr_bl;
    }

    public String[] getDab_arr_dv() {
        return dab_arr_dv;
    }

    public String[] getDab_rch_arr_bl() {
        return dab_rch_arr_bl;
    }

    public String[] getDab_rch_arr_dv() {
        return dab_rch_arr_dv;
    }

    public String getDab_sz() {
        return dab_sz;
    }

    public String getDab_tmout() {
        return dab_tmout;
    }

    public String getDab_var() {
        return dab_var;
    }

    public String getDab_who() {
        return dab_who;
    }

    public Handler getHandler() {
        return handler;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPos() {
        return pos;
    }

    /**
     * The boolean getters use the is prefix, which gives the property names da_reach, dab_reach
     * and enable.
     */
    public boolean isDa_reach() {
        return da_reach;
    }

    public boolean isDab_reach() {
        return dab_reach;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBases_fb(String bases_fb) {
        this.bases_fb = bases_fb;
    }

    /**
     * The array setters keep the passed reference, null included, without copying.
     */
    public void setDa_arr_bl(String[] da_arr_bl) {
        this.da_arr_bl = da_arr_bl;
    }

    public void setDa_arr_dv(String[] da_arr_dv) {
        this.da_arr_dv = da_arr_dv;
    }

    public void setDa_count(String da_count) {
        this.da_count = da_count;
    }

    public void setDa_prvd(String da_prvd) {
        this.da_prvd = da_prvd;
    }

    public void setDa_rch_arr_bl(String[] da_rch_arr_bl) {
        this.da_rch_arr_bl = da_rch_arr_bl;
    }

    public void setDa_rch_arr_dv(String[] da_rch_arr_dv) {
        this.da_rch_arr_dv = da_rch_arr_dv;
    }

    /**
     * Writes the same public field that callers can also set directly.
     */
    public void setDa_reach(boolean da_reach) {
        this.da_reach = da_reach;
    }

    public void setDa_tmout(String da_tmout) {
        this.da_tmout = da_tmout;
    }

    public void setDa_type(String da_type) {
        this.da_type = da_type;
    }

    public void setDa_var(String da_var) {
        this.da_var = da_var;
    }

    public void setDa_who(String da_who) {
        this.da_who = da_who;
    }

    public void setDab_arr_bl(String[] dab_arr_bl) {
        this.dab_arr_bl = dab_arr_bl;
    }

    public void setDab_arr_dv(String[] dab_arr_dv) {
        this.dab_arr_dv = dab_arr_dv;
    }

    public void setDab_rch_arr_bl(String[] dab_rch_arr_bl) {
        this.dab_rch_arr_bl = dab_rch_arr_bl;
    }

    public void setDab_rch_arr_dv(String[] dab_rch_arr_dv) {
        this.dab_rch_arr_dv = dab_rch_arr_dv;
    }

    public void setDab_reach(boolean dab_reach) {
        this.dab_reach = dab_reach;
    }

    public void setDab_sz(String dab_sz) {
        this.dab_sz = dab_sz;
    }

    public void setDab_tmout(String dab_tmout) {
        this.dab_tmout = dab_tmout;
    }

    public void setDab_var(String dab_var) {
        this.dab_var = dab_var;
    }

    public void setDab_who(String dab_who) {
        this.dab_who = dab_who;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Sets the one field that the long constructor leaves out.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts any int, including negative values; nothing here checks the range.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
}
