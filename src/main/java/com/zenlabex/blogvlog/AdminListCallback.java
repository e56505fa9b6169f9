package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import xa.q_2;

public final class AdminListCallback implements q_2 {
    public final AdminLoadCallback adminLoader;
    public final ArrayList ids;
    public final int index;
    public final ArrayList posts;

    public AdminListCallback(AdminLoadCallback adminLoadCallback, ArrayList arrayListModerators, int iMod, ArrayList arrayListModPosts) {
        this.adminLoader = adminLoadCallback;
        this.ids = arrayListModerators;
        this.index = iMod;
        this.posts = arrayListModPosts;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
        if (this.index == this.ids.size() - 1) {
            if (this.adminLoader.listLayout.getChildCount() == 0) {
                this.adminLoader.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            this.adminLoader.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void b(xa.b_2 dataSnapshot) {
        try {
            String name = dataSnapshot.a("name").e().toString();
            String avatar = dataSnapshot.a("avatar").e().toString();
            View profAdminItem = this.adminLoader.activity.inflater.inflate(R.layout.prof_admin_black_item, null);
            profAdminItem.setTag(this.ids.get(this.index));
            ((TextView) profAdminItem.findViewById(R.id.name)).setText(name);
            TextView postView = (TextView) profAdminItem.findViewById(R.id.post);
            postView.setText((CharSequence) this.posts.get(this.index));
            postView.setOnClickListener(new AdminEditClickListener(this, postView));
            ImageView adminImage = (ImageView) profAdminItem.findViewById(R.id.avatar);
            this.adminLoader.activity.loadAvatar(adminImage, avatar);
            View adminDelete = profAdminItem.findViewById(R.id.delete);
            if (MainActivity2.currentUser.getId().equals(this.ids.get(this.index))) {
                adminDelete.setVisibility(View.GONE);
            }
            adminDelete.setOnClickListener(new AdminDeleteClickListener(this, profAdminItem));
            this.adminLoader.listLayout.addView(profAdminItem);
        } catch (Exception e) {
        }
        if (this.index == this.ids.size() - 1) {
            if (this.adminLoader.listLayout.getChildCount() == 0) {
                this.adminLoader.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            this.adminLoader.loadingView.setVisibility(View.GONE);
        }
    }
}
