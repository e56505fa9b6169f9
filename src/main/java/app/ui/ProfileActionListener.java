/*
 * Unblock shows a confirm dialog; confirming closes it and the bottom sheet, shows the progress
 * bar, passes a map with period "0" to i on the blacklist reference, and slides the tapped row off
 * screen before removing it. moreInfo inserts a block of other accounts at the top of container
 * and fills it asynchronously: a lookup under devices for userId yields entries, and each entry's
 * key starts a lookup under users whose reply appends an avatar and name row. Any other action
 * string does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Listener для кнопок действий в карточке профиля.
 * Обрабатывает: "unblock" (разблокировка) и "moreInfo" (просмотр других аккаунтов).
 */
public final class ProfileActionListener implements View.OnClickListener {

    public final ProfileActivity activity;
    public final String action;
    public final String userName;
    public final String userId;
    public final LinearLayout container;

    public ProfileActionListener(ProfileActivity activity, String action,
                                  String userName, String userId,
                                  LinearLayout container) {
        this.activity = activity;
        this.action = action;
        this.userName = userName;
        this.userId = userId;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case "unblock":

                // pb is looked up before the dialog opens and captured by the confirm and
                // animation-end callbacks.
                View pb = activity.contentFrame.findViewById(R.id.pb);
                final String title = activity.getResources().getString(R.string.unlock) + " " + userName + "?";
                String positive = activity.getResources().getString(R.string.yes);
                final Dialog dialog = activity.showAlertDialog(title, positive);
                // The confirm button is found by id inside the dialog that showAlertDialog
                // returns, so its layout must contain alertClick.
                Button click = dialog.findViewById(R.id.alertClick);
                click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                        // bottomSheet is dismissed along with the dialog, so the sheet must
                        // already exist when confirm is tapped.
                        activity.bottomSheet.dismiss();
                        // The try lets a missing progress bar pass; pb is hidden again when the
                        // animation ends.
                        try {
                            pb.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                        // Period "0" is a deadline already in the past, unlike the "-1" written
                        // when blocking. The key comes from the static lastTappedView's tag, not
                        // from the userId field.
                        Map<String, Object> map = new HashMap<>();
                        map.put("set", MainActivity2.currentUser.getId());
                        map.put("period", "0");
                        map.put("time", String.valueOf(System.currentTimeMillis()));
                        activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/blacklist/" + ProfileActivity.lastTappedView.getTag().toString()).i(map);

                        // The row slides left by a full screen width over 300 ms and is removed
                        // only when that animation ends.
                        Animation fall = new TranslateAnimation(0, -MainActivity2.screenWidth, 0, 0);
                        fall.setDuration(300);
                        fall.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // profContainer is looked up again at this point; when its last
                                // row goes, the listEmpty view is shown. Any error here is
                                // swallowed.
                                try {
                                    LinearLayout container = activity.contentFrame.findViewById(R.id.profContainer);
                                    container.removeView(ProfileActivity.lastTappedView);
                                    if (container.getChildCount() == 0)
                                        activity.contentFrame.findViewById(R.id.listEmpty).setVisibility(View.VISIBLE);
                                    pb.setVisibility(View.GONE);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        // lastTappedView is static and read at confirm time, so it must still refer
                        // to the row being unblocked.
                        ProfileActivity.lastTappedView.startAnimation(fall);

                    }
                });
                break;
            case "moreInfo":

                // An empty or null userId stops here with a toast and adds no block.
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(activity, "Nothing found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any otherAccs view found in the bottom sheet is taken out of container before a
                // new block is added; a failure there is ignored.
                try {
                    View child = activity.bottomSheet.findViewById(R.id.otherAccs);
                    container.removeView(child);
                } catch (Exception e) {
                }
                View accs = activity.inflater.inflate(R.layout.prof_other_acc_container, null);
                // Index 0 places the block above the container's existing children.
                container.addView(accs, 0);
                final LinearLayout accsContainer = accs.findViewById(R.id.containerAccs);
                final View acc_pb = accs.findViewById(R.id.load);
                // base is shared by both lookups, one under devices and one under users per key.
                final xa.g_2 base = MainActivity2.baseDbOne.c("base");
                base.e("devices").
                        e(userId).
                        a(new xa.q_2() {

                    @Override
                    public void b(xa.b_2 snapshot) {
                        if (snapshot.b()) {
                            xa.a_2 children = snapshot.c();
                            while (children.c.hasNext()) {
                                kb.m_2 entry = (kb.m_2) children.c.next();
                                xa.g_2 childRef = children.d.b.e(entry.a.c);
                                kb.i_2.h(entry.b);
                                String key = childRef.f().toString();
                                // Keys containing __ are skipped and get no users lookup.
                                if (!key.contains("__")) {
                                    try {
                                        base.
                                                e("users").
                                                e(key).
                                                a(new xa.q_2() {

                                                    @Override
                                                    public void b(xa.b_2 snaphot) {
                                                        // A reply without a readable avatar or name throws
                                                        // inside this try and adds no row; rows are appended
                                                        // in the order replies arrive.
                                                        try {
                                                            String avatarUrl = snaphot.a("avatar").e().toString();
                                                            String name = snaphot.a("name").e().toString();
                                                            View view = activity.inflater.inflate(R.layout.prof_other_acc_item, null);
                                                            ImageView avatar = view.findViewById(ru.evtatia.sdk.auth.R.id.image);
                                                            activity.loadAvatar(avatar, avatarUrl);
                                                            TextView author = view.findViewById(R.id.author);
                                                            author.setText(name);
                                                            accsContainer.addView(view);
                                                        } catch (Exception ignored) {
                                                        }
                                                    }

                                                    @Override
                                                    public void a(xa.c_2 databaseError) {
                                                    }
                                                });
                                    } catch (Exception ignored) {
                                    }
                                }
                                // Hiding the loading view here means it goes once the first entry
                                // is handled, before the users replies come in.
                                acc_pb.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void a(xa.c_2 databaseError) {
                        // A failed devices lookup removes the whole inserted block.
                        container.removeView(accs);
                    }
                });
                break;
        }
    }
}
