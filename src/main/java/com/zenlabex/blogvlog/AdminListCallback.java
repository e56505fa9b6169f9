/*
 * Receives one user lookup per admin id started by AdminLoadCallback and turns each answer into a
 * row, inserted into the shared list in id order. All callbacks of one load share the same ids
 * list, and a static counter per list lets only the final answer, success or error, end the
 * loading. That final answer hides the loading view and shows the empty placeholder if no row was
 * added. Each row gets an edit listener on its post text and a delete listener.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import xa.q_2;

public final class AdminListCallback implements q_2 {
    public final AdminLoadCallback adminLoader;
    public final ArrayList ids;
    public final int index;
    public final ArrayList posts;
    /**
     * Keyed by list identity rather than equality, so two loads with equal ids keep separate
     * counters; each entry is removed when its load's last answer arrives.
     */
    private static final IdentityHashMap<ArrayList, Integer> answered = new IdentityHashMap<>();

    /**
     * Counts this answer and reports whether it was the last. With 3 ids, the first two calls
     * store 1 and 2 and return false; the third reaches 3, removes the entry and returns true.
     */
    private boolean lastAnswer() {
        Integer n = answered.get(this.ids);
        int count = (n == null ? 0 : n) + 1;
        if (count >= this.ids.size()) {
            answered.remove(this.ids);
            return true;
        }
        answered.put(this.ids, count);
        return false;
    }

    public AdminListCallback(AdminLoadCallback adminLoadCallback, ArrayList arrayListModerators, int iMod, ArrayList arrayListModPosts) {
        this.adminLoader = adminLoadCallback;
        this.ids = arrayListModerators;
        this.index = iMod;
        this.posts = arrayListModPosts;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        if (lastAnswer()) {
            if (this.adminLoader.listLayout.getChildCount() == 0) {
                this.adminLoader.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            this.adminLoader.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void b(xa.b_2 dataSnapshot) {
        // A failure while building the row, such as a missing name or avatar, skips the row, but
        // the answer is still counted below.
        try {
            String name = dataSnapshot.a("name").e().toString();
            String avatar = dataSnapshot.a("avatar").e().toString();
            View profAdminItem = this.adminLoader.activity.inflater.inflate(R.layout.prof_admin_black_item, null);
            profAdminItem.setTag(this.ids.get(this.index));
            ((TextView) profAdminItem.findViewById(R.id.name)).setText(name);
            TextView postView = profAdminItem.findViewById(R.id.post);
            postView.setText((CharSequence) this.posts.get(this.index));
            postView.setOnClickListener(new AdminEditClickListener(this, postView));
            ImageView adminImage = profAdminItem.findViewById(R.id.avatar);
            this.adminLoader.activity.loadAvatar(adminImage, avatar);
            View adminDelete = profAdminItem.findViewById(R.id.delete);
            // The delete control is hidden on the row whose id equals the current user's id; the
            // listener is still attached to it.
            if (MainActivity2.currentUser.getId().equals(this.ids.get(this.index))) {
                adminDelete.setVisibility(View.GONE);
            }
            adminDelete.setOnClickListener(new AdminDeleteClickListener(this, profAdminItem));
            int pos = 0;
            // Answers arrive in any order, so the row goes before the first existing row whose id
            // index is not lower. With rows for indices 0 and 2 present, index 1 is inserted at
            // position 1.
            while (pos < this.adminLoader.listLayout.getChildCount() && this.ids.indexOf(this.adminLoader.listLayout.getChildAt(pos).getTag()) < this.index) {
                pos++;
            }
            this.adminLoader.listLayout.addView(profAdminItem, pos);
        } catch (Exception e) {
        }
        if (lastAnswer()) {
            if (this.adminLoader.listLayout.getChildCount() == 0) {
                this.adminLoader.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            this.adminLoader.loadingView.setVisibility(View.GONE);
        }
    }
}
