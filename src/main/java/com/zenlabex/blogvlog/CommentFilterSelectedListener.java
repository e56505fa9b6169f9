/*
 * Spinner listener that reloads the comment list for the chosen filter. Each selection resets the
 * activity's comment state and installs a fresh adapter plus a scroll listener that requests the
 * next page near the end. It then reads the key list for that filter and turns each child into a
 * ProfComItemFull from its video_id and key. The first page is loaded by
 * ProfileActivity.loadCommentPage with the filter name.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ProfCommentAdapter;

import cb.l_2;

import java.util.ArrayList;

import kb.n;

import xa.m_2;
import xa.q_2;

public final class CommentFilterSelectedListener
        implements AdapterView.OnItemSelectedListener {

    public final BottomNavListener host;
    public final View loadingView;
    public final View emptyView;
    /**
     * Kept so the listener added by the previous selection can be removed before a new one is
     * added, leaving one pager on the list.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public CommentFilterSelectedListener(BottomNavListener h, View lv, View ev) {
        host = h;
        loadingView = lv;
        emptyView = ev;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Offset, key list, shown items and adapter all start over for the new filter.
        host.activity.commentFilter = position;
        host.activity.commentOffset = 0;
        host.activity.fullComments = new ArrayList<>();
        // The new list's identity marks this request; answers that arrive after a later selection
        // has replaced fullComments are dropped.
        final Object requestList = host.activity.fullComments;
        host.activity.commentItems = new ArrayList<>();
        host.activity.commentListAdapter = new ProfCommentAdapter(host.activity.appContext, host.activity.commentItems);
        host.activity.listView.setAdapter(host.activity.commentListAdapter);
        if (scrollListener != null) {
            host.activity.listView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {}
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Pages only while the comments section is shown, more keys are known than items
                // shown, and no page is already loading.
                if (host.activity.currentSection.equals("comments") && host.activity.fullComments.size() > host.activity.commentItems.size() && !host.activity.loadingMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    if (layoutManager != null) {
                        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Fires when the last shown item is fully visible, e.g. 20 items shown and
                        // position 19 visible; loadingMore blocks repeat requests while it stays
                        // true.
                        if (lastVisible == host.activity.commentItems.size() - 1) {
                            host.activity.loadMoreView.setVisibility(View.VISIBLE);
                            host.activity.loadingMore = true;
                            int filterType = host.activity.commentFilter;
                            // Position 0 maps to norm, 1 to filter, 2 to black, and anything else
                            // to an empty string.
                            String filter = (filterType == 0) ? "norm" : (filterType == 1) ? "filter" : (filterType == 2) ? "black" : "";
                            ProfileActivity.loadCommentPage(host.activity, filter);
                        }
                    }
                }
            }
        };
        host.activity.listView.addOnScrollListener(scrollListener);
        m_2 q = null;
        // Positions 0, 1 and 2 read comments_list, comments_list_filter and comments_list_black
        // under the user's blog.
        if (position == 0) {
            q = host.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list");
        } else if (position == 1) {
            q = host.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list_filter");
        } else if (position == 2) {
            q = host.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments_list_black");
        }
        q.d().c(600).a(new q_2() {
            @Override
            public void b(xa.b_2 snapshot) {
                if (host.activity.fullComments != requestList) {
                    return;
                }
                // walk the children and read each one's video_id and key
                xa.a_2 children = snapshot.c();
                while (children.c.hasNext()) {
                    kb.m_2 child = (kb.m_2) children.c.next();
                    xa.g_2 ref = children.d.b.e(child.a.c);
                    kb.i_2 node = kb.i_2.h(child.b);
                    try {
                        xa.g_2 videoRef = ref.e("video_id");
                        n videoNode = node.c.b(new l_2("video_id"));
                        String id = new xa.b_2(videoRef, kb.i_2.h(videoNode)).e().toString();
                        String key = ref.f().toString();
                        // Adding at index 0 reverses the snapshot order, so the last child read
                        // comes first.
                        host.activity.fullComments.add(0, new ProfComItemFull(id, key));
                    } catch (Exception e) {
                        // A child whose video_id cannot be read is skipped.
                        continue;
                    }
                }
                loadingView.setVisibility(View.GONE);
                // With no keys the empty view shows; otherwise the first page for the current
                // filter is requested.
                if (host.activity.fullComments.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    int filterType = host.activity.commentFilter;
                    String filter = (filterType == 0) ? "norm" : (filterType == 1) ? "filter" : (filterType == 2) ? "black" : "";
                    ProfileActivity.loadCommentPage(host.activity, filter);
                }
            }
            @Override
            public void a(xa.c_2 error) {
                if (host.activity.fullComments != requestList) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                // On error, the empty view depends on whether any comment items are already shown.
                if (host.activity.commentItems.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
