/*
 * Reads the blog's admin entries and starts one user lookup per admin. From the snapshot's
 * children it builds two parallel lists of keys and their "post" values. The current user's entry
 * is moved to the front unless its key is "test". If any ids remain, an AdminListCallback per
 * index is passed to a on that id under base/users; with none, the loading ends here.
 */
package com.zenlabex.blogvlog;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cb.l_2;

import java.util.ArrayList;

import kb.i_2;
import kb.m_2;
import kb.n;

import xa.q_2;

public final class AdminLoadCallback implements q_2 {
    public final ProfileActivity activity;
    public final View loadingView;
    public final LinearLayout listLayout;

    public AdminLoadCallback(ProfileActivity activity, View loadingView, LinearLayout listLayout) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.listLayout = listLayout;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        if (this.listLayout.getChildCount() == 0) {
            this.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
        }
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void b(xa.b_2 snapshot) {
        ArrayList<String> arrayListAdmIds = new ArrayList<>();
        ArrayList<String> arrayListAdmPosts = new ArrayList<>();
        xa.a_2 children = snapshot.c();
        String modId = "";
        String modPost = "";
        // walk the child nodes and read each one's "post" value; the current user's entry is kept apart
        while (children.c.hasNext()) {
            m_2 entry = (m_2) children.c.next();
            xa.g_2 childReference = children.d.b.e(entry.a.c);
            i_2 childNode = i_2.h(entry.b);
            String key = childReference.f().toString();
            xa.g_2 postReference = childReference.e("post");
            n postNode = childNode.c.b(new l_2("post"));
            String post = new xa.b_2(postReference, i_2.h(postNode)).e().toString();
            if (key.equals(MainActivity2.currentUser.getId())) {
                modPost = post;
                modId = key;
            } else {
                arrayListAdmIds.add(key);
                arrayListAdmPosts.add(post);
            }
        }
        // The current user's entry is inserted at index 0 of both lists so ids and posts stay
        // aligned; children A, me, B become me, A, B.
        if (!TextUtils.isEmpty(modId) && !modId.equals("test")) {
            arrayListAdmIds.add(0, modId);
            arrayListAdmPosts.add(0, modPost);
        }
        // Every callback gets these same two list instances, and AdminListCallback counts answers
        // by the ids list's identity.
        if (arrayListAdmIds.size() > 0) {
            final xa.g_2 usersReference = MainActivity2.baseDbOne.c("base/users");
            for (int i = 0; i < arrayListAdmIds.size(); i++) {
                usersReference.e((String) arrayListAdmIds.get(i)).a(new AdminListCallback(this, arrayListAdmIds, i, arrayListAdmPosts));
            }
        } else {
            if (this.listLayout.getChildCount() == 0) {
                this.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            this.loadingView.setVisibility(View.GONE);
        }
    }
}
