/*
 * Holds one configuration record as plain fields, each with a getter and setter, plus a public
 * Android Handler. Nothing is parsed, checked or derived, so every value comes back exactly as it
 * was stored. The full constructor assigns its 24 arguments one to one. The no-argument
 * constructor leaves the strings and arrays null and enable false, and the caller then fills the
 * record through the setters.
 */
package com.zenlabex.blogvlog;

import android.os.Handler;

import androidx.annotation.Keep;

import org.json.JSONArray;

@Keep
public class Blogger_v2 {
    private String id;
    private boolean enable;
    private String name;
    private String avatar;
    private String page_v;
    private String base_v;
    private String da_var;
    private String da_who;
    private String da_type;
    /**
     * da_count, da_tmout, dab_sz and dab_tmout are Strings like the other fields, so any
     * conversion to a number happens wherever the value is read, and an absent value stays null.
     */
    private String da_count;
    private String da_tmout;
    /**
     * The four JSONArray fields keep the very array object passed in, not a copy. A change made to
     * that array elsewhere therefore shows through the getter, and a change made through the
     * getter shows elsewhere.
     */
    private JSONArray da_arr_dv;
    private JSONArray da_arr_bl;
    private String dab_var;
    private String dab_who;
    private String dab_sz;
    private String dab_tmout;
    private JSONArray dab_arr_dv;
    private JSONArray dab_arr_bl;
    private String actions;
    private String vid_new_type;
    private String vid_base_type;
    private String bases_fb;

    /**
     * handler is public and also has a getter and setter, so it can be replaced either way; no
     * method of this class posts to it.
     */
    public Handler handler;

    /**
     * Arguments follow the field declaration order with handler first. Almost all of them are
     * Strings, so swapping two neighbours still compiles without any error; callers must match
     * each position exactly.
     */
    public Blogger_v2(Handler handler, String id, boolean enable, String name, String avatar, String page_v, String base_v, String da_var, String da_who,
                      String da_type, String da_count, String da_tmout, JSONArray da_arr_dv, JSONArray da_arr_bl, String dab_var, String dab_who, String dab_sz,
                      String dab_tmout, JSONArray dab_arr_dv, JSONArray dab_arr_bl, String actions, String vid_new_type, String vid_base_type, String bases_fb) {
        this.handler = handler;
        this.id = id;
        this.enable = enable;
        this.name = name;
        this.avatar = avatar;
        this.page_v = page_v;
        this.base_v = base_v;
        this.da_var = da_var;
        this.da_who = da_who;
        this.da_type = da_type;
        this.da_count = da_count;
        this.da_tmout = da_tmout;
        this.da_arr_dv = da_arr_dv;
        this.da_arr_bl = da_arr_bl;
        this.dab_var = dab_var;
        this.dab_who = dab_who;
        this.dab_sz = dab_sz;
        this.dab_tmout = dab_tmout;
        this.dab_arr_dv = dab_arr_dv;
        this.dab_arr_bl = dab_arr_bl;
        this.actions = actions;
        this.vid_new_type = vid_new_type;
        this.vid_base_type = vid_base_type;
        this.bases_fb = bases_fb;
    }

    /**
     * Every String and JSONArray stays null and enable stays false until the setters run, so
     * readers of a half-filled record must expect nulls.
     */
    public Blogger_v2() {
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

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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

    public String getPage_v() {
        return page_v;
    }

    public void setPage_v(String page_v) {
        this.page_v = page_v;
    }

    public String getBase_v() {
        return base_v;
    }

    public void setBase_v(String base_v) {
        this.base_v = base_v;
    }

    public String getDa_var() {
        return da_var;
    }

    public void setDa_var(String da_var) {
        this.da_var = da_var;
    }

    public String getDa_who() {
        return da_who;
    }

    public void setDa_who(String da_who) {
        this.da_who = da_who;
    }

    public String getDa_type() {
        return da_type;
    }

    public void setDa_type(String da_type) {
        this.da_type = da_type;
    }

    public String getDa_count() {
        return da_count;
    }

    public void setDa_count(String da_count) {
        this.da_count = da_count;
    }

    public String getDa_tmout() {
        return da_tmout;
    }

    public void setDa_tmout(String da_tmout) {
        this.da_tmout = da_tmout;
    }

    /**
     * Returns the stored array reference itself; see the note on the JSONArray fields.
     */
    public JSONArray getDa_arr_dv() {
        return da_arr_dv;
    }

    public void setDa_arr_dv(JSONArray da_arr_dv) {
        this.da_arr_dv = da_arr_dv;
    }

    public JSONArray getDa_arr_bl() {
        return da_arr_bl;
    }

    public void setDa_arr_bl(JSONArray da_arr_bl) {
        this.da_arr_bl = da_arr_bl;
    }

    public String getDab_var() {
        return dab_var;
    }

    public void setDab_var(String dab_var) {
        this.dab_var = dab_var;
    }

    public String getDab_who() {
        return dab_who;
    }

    public void setDab_who(String dab_who) {
        this.dab_who = dab_who;
    }

    public String getDab_sz() {
        return dab_sz;
    }

    public void setDab_sz(String dab_sz) {
        this.dab_sz = dab_sz;
    }

    public JSONArray getDab_arr_dv() {
        return dab_arr_dv;
    }

    public void setDab_arr_dv(JSONArray dab_arr_dv) {
        this.dab_arr_dv = dab_arr_dv;
    }

    public JSONArray getDab_arr_bl() {
        return dab_arr_bl;
    }

    public void setDab_arr_bl(JSONArray dab_arr_bl) {
        this.dab_arr_bl = dab_arr_bl;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public String getVid_new_type() {
        return vid_new_type;
    }

    public void setVid_new_type(String vid_new_type) {
        this.vid_new_type = vid_new_type;
    }

    public String getVid_base_type() {
        return vid_base_type;
    }

    public void setVid_base_type(String vid_base_type) {
        this.vid_base_type = vid_base_type;
    }

    public String getBases_fb() {
        return bases_fb;
    }

    public void setBases_fb(String bases_fb) {
        this.bases_fb = bases_fb;
    }

    /**
     * The dab_tmout accessors sit at the end, out of field order, but behave like all the others.
     */
    public String getDab_tmout() {
        return dab_tmout;
    }

    public void setDab_tmout(String dab_tmout) {
        this.dab_tmout = dab_tmout;
    }
}
