/*
 * Works out whether the current user has an active promotion and how long it lasts, then starts
 * the second read that fills the panel. For provider "fb" it sums what is left of every enabled
 * entry under "trans" in the snapshot. For any other provider it reads color, spv and time from
 * jsonObj. Either way, the result and the single timeStart are passed to a ProfileDataCallback
 * attached at the "prms" child of dbRef. A read error dismisses the dialog through
 * dismissAndShowError.
 */
package com.zenlabex.blogvlog;

import android.app.Dialog;
import android.view.View;

import kb.i_2;
import kb.m_2;

import org.json.JSONObject;

import xa.q_2;

public final class PremiumStatusCallback implements q_2 {
    public final ProfileActivity profileActivity;
    public final String provider;
    public final JSONObject jsonObj;
    public final xa.g_2 dbRef;
    public final View panelView;
    public final Dialog dialog;
    public final View loadingView;

    @Override
    public final void b(xa.b_2 snapshot) {
        long timeStart = System.currentTimeMillis();
        boolean hasPromo = false;
        String color = "";
        long remaining = 0;
        // For "fb", every check must pass in turn: snapshot.b(), then the "enable" child, then its
        // value parsing as true. If any check fails, hasPromo stays false and remaining stays 0.
        if (provider.equals("fb")) {
            if (snapshot.b()) {
                if (snapshot.a("enable").b()) {
                    if (Boolean.parseBoolean(snapshot.a("enable").e().toString())) {
                        xa.a_2 trans = snapshot.a("trans").c();
                        // Each enabled entry adds the milliseconds it still has left, and entries
                        // already ended add nothing.
                        while (trans.c.hasNext()) {
                            m_2 entry = (m_2) trans.c.next();
                            xa.b_2 trns = new xa.b_2(trans.d.b.e(entry.a.c), i_2.h(entry.b));
                            try {
                                if (Boolean.parseBoolean(trns.a("enable").e().toString())) {
                                    long timeOfStart = Long.parseLong(trns.a("time").e().toString());
                                    // Period is in days and the L suffix keeps the product a long.
                                    // For example, time = now minus one day with period 3 ends two
                                    // days from now and adds 172800000 to remaining.
                                    long timeOfEnd = timeOfStart + (Integer.parseInt(trns.a("period").e().toString()) * 86400000L);
                                    if (timeOfEnd > timeStart) remaining += (timeOfEnd - timeStart);
                                }
                            } catch (Exception e) {
                                // entries with missing or malformed values are skipped
                            }
                        }
                        // The colour is read only when some time is left, so an expired promotion
                        // keeps the colour empty.
                        if (remaining > 0) {
                            hasPromo = true;
                            if (snapshot.a("color").b())
                                color = snapshot.a("color").e().toString();
                        }
                    }
                }
            }
        } else {
            try {
                color = jsonObj.getString("color");
                hasPromo = jsonObj.getBoolean("spv");
                // Here remaining can be negative when the stored time has passed, and hasPromo
                // comes from spv regardless of that.
                remaining = jsonObj.getLong("time") - timeStart;
            } catch (Exception e) {
                // keeps whatever values were read before the failure
            }
        }
        dbRef.e("prms").a(new ProfileDataCallback(this, hasPromo, timeStart, remaining, color));
    }

    @Override
    public final void a(xa.c_2 error) {
        profileActivity.dismissAndShowError(dialog);
    }

    public PremiumStatusCallback(ProfileActivity activity, String provider, JSONObject jsonObj, xa.g_2 dbRef, View panelView, Dialog dialog, View view) {
        profileActivity = activity;
        this.provider = provider;
        this.jsonObj = jsonObj;
        this.dbRef = dbRef;
        this.panelView = panelView;
        this.dialog = dialog;
        loadingView = view;
    }
}
