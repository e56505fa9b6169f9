/*
 * Callback for a database read that lists users whose entry carries an unexpired period. b drops
 * stale answers, keeps children whose period is -1 or still in the future, and inflates a row per
 * kept child at the top of listLayout. It then looks up each user under base/users to fill in
 * name, avatar and a device id tag. The callback for the last kept item hides the loading view and
 * slides the rows in; a handles a failed read.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xa.q_2;

public final class AdminPeriodCallback implements q_2 {
        public final BottomNavListener host;
        public final LinearLayout listLayout;
        public final View loadingView;
        public final TextView countView;

        public AdminPeriodCallback(BottomNavListener h, LinearLayout layout, View lv, TextView cv) {
            host = h;
            listLayout = layout;
            loadingView = lv;
            countView = cv;
        }

        @Override
        public void b(xa.b_2 snapshot) {
            // Answers are ignored unless activeRequest still equals requestToken, so an older read
            // cannot fill the current screen.
            if (host.activity.activeRequest != host.activity.requestToken) return;
            List<User_Admin_Black> items = new ArrayList();
            // The clock is read once, so every entry is judged against the same moment.
            long current = System.currentTimeMillis();
            // walk the snapshot's children one by one
            xa.a_2 children = snapshot.c();
            while (children.c.hasNext()) {
                kb.m_2 child = (kb.m_2) children.c.next();
                xa.b_2 entry = new xa.b_2(children.d.b.e(child.a.c), kb.i_2.h(child.b));
                String author = entry.d().toString();
                try {
                    // Children without a period field get no row and raise no error.
                    if (entry.a("period").b()) {
                        // With current 6000, period 5000 is skipped, period 9000 is kept, and -1
                        // is kept at any time; a period that is not a number throws and skips the
                        // child.
                        long period = Long.parseLong(entry.a("period").e().toString());
                        // skip expired entries (-1 never expires) and the test entry
                        if (period != -1 && period <= current) continue;
                        if (author.equals("test")) continue;
                        long time = 0L;
                        // time stays 0 when the entry has none; a missing set field throws and
                        // skips the child.
                        if (entry.a("time").b()) time = Long.parseLong(entry.a("time").e().toString());
                        String set = entry.a("set").e().toString();
                        User_Admin_Black userBlack = new User_Admin_Black(author, "", "", "", "", time, set, "");
                        items.add(userBlack);
                        View topItem = host.activity.inflater.inflate(R.layout.prof_admin_black_item, null);
                        // The author tag lets findViewWithTag find this row when its profile
                        // answer arrives; the post tag joins set and time with &&, e.g. s&&42.
                        topItem.setTag(author);
                        ((TextView) topItem.findViewById(R.id.post)).setTag(set + "&&" + userBlack.getTime());
                        // Index 0 puts rows in reverse snapshot order, while items keeps snapshot
                        // order, which the index check below uses.
                        listLayout.addView(topItem, 0);
                    }
                } catch (Exception e) {
                }
            }
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); ++i) {
                    final User_Admin_Black user = items.get(i);
                    final int index = i;
                    xa.g_2 usersRef = MainActivity2.baseDbOne.c("base/users");
                    final View row = listLayout.findViewWithTag(user.getId());
                    usersRef.e(user.getId()).a(new q_2() {
                        @Override
                        public void b(xa.b_2 snapshot) {
                            try {
                                TextView authorView = row.findViewById(R.id.author);
                                TextView postView = row.findViewById(R.id.post);
                                ImageView avatarView = row.findViewById(R.id.image);
                                user.setName(snapshot.a("name").e().toString());
                                user.setAvatar(snapshot.a("avatar").e().toString());
                                
                                // device_last's device_id is preferred as the author view's tag,
                                // falling back to andr_id; the inner try lets a missing device_id
                                // leave the tag unset without skipping the rest.
                                if (snapshot.a("device_last").b()) {
                                    try {
                                        authorView.setTag(snapshot.a("device_last").a("device_id").e().toString());
                                    } catch (Exception ignored) {}
                                } else if (snapshot.a("andr_id").b()) {
                                    authorView.setTag(snapshot.a("andr_id").e().toString());
                                }
                                
                                authorView.setText(user.getName());
                                // The post text is hidden because these rows carry no post.
                                postView.setVisibility(View.GONE);
                                host.activity.loadAvatar(avatarView, user.getAvatar());
                                avatarView.setTag(user.getAvatar());
                                // These rows use the activity's alternate long-click listener and
                                // the blocked-user menu rather than the admin menu.
                                row.setOnLongClickListener(host.activity.altLongClickListener);
                                row.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                            ProfileActivity.showBlockedUserMenu(host.activity, v);
                                    }
                                });
                            } catch (Exception ignored) {}
                            
                            // the last answer shows the list with a slide-in
                            showListIfLast();
                        }

                        @Override
                        public void a(xa.c_2 error) {
                            // A failed profile read removes the row but still lets the last
                            // callback finish the list.
                            listLayout.removeView(row);
                            showListIfLast();
                        }

                        private void showListIfLast() {
                            // Only the final item's callback runs this, whatever order the answers
                            // arrive in, so it may run before other rows are filled.
                            if (index == items.size() - 1) {
                                if (listLayout.getChildCount() == 0) {
                                    host.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                                }
                                loadingView.setVisibility(View.GONE);
                                
                                for (int j = 0; j < listLayout.getChildCount(); j++) {
                                    final View v = listLayout.getChildAt(j);
                                    // Rows 0 to 10 slide in 100 ms apart, each over 500 ms, so row
                                    // 10 settles at 1500 ms; later rows just become visible.
                                    if (j <= 10) {
                                        TranslateAnimation ta = new TranslateAnimation(-MainActivity2.screenWidth, 0, 0, 0);
                                        ta.setStartOffset(j * 100);
                                        ta.setDuration(500);
                                        ta.setAnimationListener(new AdminPeriodAnimListener(v));
                                        v.requestLayout();
                                        v.startAnimation(ta);
                                    } else {
                                        v.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
                }
                // Shows the kept count, e.g. (3), before the lookups answer.
                countView.setText("(" + String.valueOf(items.size()) + ")");
            } else {
                host.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void a(xa.c_2 error) {
            // A failed read shows the empty marker only when the list has no rows.
            if (listLayout.getChildCount() == 0) {
                host.activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.GONE);
        }
    }
