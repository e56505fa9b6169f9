/*
 * Switches the profile screen between the admins, blacklist, comments, news and videos tabs. Each
 * selection first resets the shared list, header and right-hand menu on ProfileActivity and shows
 * the progress view. It then stamps a new request token and picks a loader for the chosen id: a
 * callback on the data store for admins and blacklist, loadNews for news, a background
 * NewPostsLoader for videos, and a spinner listener for comments. The loaders get the header views
 * they update (the group, the progress view and the count label). If no load starts, the progress
 * view is hidden again.
 */
package com.zenlabex.blogvlog;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.ProfileVideoAdapter;

import java.util.ArrayList;

/**
 * Bottom navigation of the blogger's tools. Each selection clears the shared profile list and
 * header, then starts the load for the chosen tab.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final ProfileActivity activity;

    public BottomNavListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean flag;
        BottomNavListener self = this;
        
        // A fresh empty list and adapter are made on each selection, so rows from the previous tab
        // never stay in the RecyclerView.
        final ArrayList postList = new ArrayList();
        final ProfileVideoAdapter adapter = new ProfileVideoAdapter(self.activity.appContext, postList);
        
        self.activity.listView    = (RecyclerView) self.activity.contentFrame.findViewById(R.id.rec);
        self.activity.listView.setAdapter(adapter);
        // The comment paging offset starts again at 0 for every tab.
        self.activity.commentOffset   = 0;


        final View addVideo       = self.activity.contentFrame.findViewById(R.id.profAddVideo);
        final ImageView menuRight = self.activity.contentFrame.findViewById(R.id.menuRight);

        // Controls that only some tabs use are hidden here, and the comments and videos cases show
        // them again when they apply.
        addVideo.setVisibility(View.GONE);
        menuRight.setVisibility(View.GONE);
        ((TextView) self.activity.contentFrame.findViewById(R.id.menuRightValue)).setText("");
        ((Spinner)  self.activity.contentFrame.findViewById(R.id.spn)).setVisibility(View.GONE);
        final View emptyView = self.activity.contentFrame.findViewById(R.id.listEmpty);
        emptyView.setVisibility(View.GONE);
        final View progress = self.activity.contentFrame.findViewById(R.id.pb);
        progress.setVisibility(View.VISIBLE);
        
        final TextView title = self.activity.contentFrame.findViewById(R.id.title);
        
        final LinearLayout group  = (LinearLayout) self.activity.contentFrame.findViewById(R.id.profContainer);
        // The header container is emptied before the callbacks below add new views to it.
        group.removeAllViews();
        
        title.setText(item.getTitle());
        final TextView pager = self.activity.contentFrame.findViewById(R.id.titleCount);
        pager.setText("");
        
        // The title slides in from one screen width to the left over 1000 ms. With fillAfter it
        // stays at its end position once the animation ends.
        Animation animation = new TranslateAnimation(-MainActivity2.screenWidth, 0.0f, 0.0f, 0.0f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        title.startAnimation(animation);
        
        // A new request token is made on every selection. Each case that starts a load copies
        // it into activeRequest first.
        ProfileActivity.requestToken = self.activity.nextRequestToken();
        
        
        switch (item.getItemId()) 
        {
            case R.id.navigation_admins:
                // Every tab except news needs a blog id. A null or empty selectedBloggerId shows a
                // toast, starts no load and leaves flag false.
                if (TextUtils.isEmpty(self.activity.selectedBloggerId)==false)
                {
                    flag = true;
                }
                else
                {
                    Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                    flag = false;
                    break;
                }
                self.activity.currentSection = "admins";
                self.activity.activeRequest = ProfileActivity.requestToken;
                // Admins are read from the settings/comments/admins node under the current user's
                // own blog id. AdminBlackPostsCallback gets this listener, the group, the progress
                // view and the count label.
                self.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins").a(new AdminBlackPostsCallback(self, group, progress, pager));
                flag = true;
                break;

            case R.id.navigation_blacklist:
                if (TextUtils.isEmpty(self.activity.selectedBloggerId)==false)
                {
                    flag = true;
                }
                else
                {
                    Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                    flag = false;
                    break;
                }
                self.activity.currentSection = "blacklist";
                self.activity.activeRequest = ProfileActivity.requestToken;
                // The blacklist is read ordered by priority.
                self.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId()  + "/settings/blacklist").d().a(new AdminPeriodCallback(self, group, progress, pager));
                flag = true;
                break;

            case R.id.navigation_comments:
                if (TextUtils.isEmpty(self.activity.selectedBloggerId)==false)
                {
                    flag = true;
                }
                else
                {
                    Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                    flag = false;
                    break;
                }
                self.activity.currentSection = "comments";
                self.activity.activeRequest = ProfileActivity.requestToken;
                // This case starts no load itself. The load for the comments list is handed to the
                // spinner's CommentFilterSelectedListener, together with the progress and empty
                // views.
                final Spinner spn        = (Spinner) self.activity.contentFrame.findViewById(R.id.spn);
                
                ((ImageView) self.activity.contentFrame.findViewById(R.id.menuRight)).setImageDrawable(self.activity.getResources().getDrawable(R.drawable.ic_settings_30));
                ((ImageView) self.activity.contentFrame.findViewById(R.id.menuRight)).setVisibility(View.VISIBLE);
                ((ImageView) self.activity.contentFrame.findViewById(R.id.menuRight)).setOnClickListener(new ProfileMenuClickListener(self));

                // The filter is set back to 0 so each new visit begins on the first spinner entry.
                self.activity.commentFilter = 0;
                spn.setVisibility(View.VISIBLE);
                
                final ArrayList list = new ArrayList();
                list.add("\u2705");
                list.add("\ud83d\udca9");
                list.add("\u26d4");
                spn.setAdapter(new ArrayAdapter(self.activity.appContext, R.layout.spinner_menu_item, list));
                // The spinner's three entries are the fixed strings added above, in that order.
                spn.setOnItemSelectedListener(new CommentFilterSelectedListener(self, progress, emptyView));
                flag = true;
                break;
                
            case R.id.navigation_news:
                flag = true;
                self.activity.currentSection = "news";
                self.activity.activeRequest = ProfileActivity.requestToken;
                self.activity.loadNews();
                break;
                
            case R.id.navigation_videos:
                if (TextUtils.isEmpty(self.activity.selectedBloggerId)==false)
                {
                    flag = true;
                }
                else
                {
                    Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                    flag = false;
                    break;
                }
                self.activity.currentSection = "videos";
                self.activity.activeRequest = ProfileActivity.requestToken;
                // Without remoteSettings, neither the add button nor the coin icon is shown, but
                // the load below still runs.
                if (self.activity.remoteSettings != null)
                {
                    if (self.activity.remoteSettings.has("dd") == true)
                    {
                        try 
                        {
                            // The add button appears for any "dd" value except "off". A missing
                            // key, or a value that cannot be read as a string, keeps it hidden.
                            if (self.activity.remoteSettings.getString("dd").equals("off") == false)
                            {
                                addVideo.setVisibility(View.VISIBLE);
                            }
                        } 
                        catch (Exception e) {}
                    }

                    if (self.activity.remoteSettings.has("cn") == true)
                    {
                        try 
                        {
                            // The coin icon replaces the right-hand menu only when "cn" reads as
                            // true. A read failure is swallowed and leaves the icon hidden.
                            if (self.activity.remoteSettings.getBoolean("cn") == true)
                            {
                                ((ImageView) self.activity.contentFrame.findViewById(R.id.menuRight)).setImageDrawable(self.activity.getResources().getDrawable(R.drawable.ic_money_30));
                                ((ImageView) self.activity.contentFrame.findViewById(R.id.menuRight)).setVisibility(View.VISIBLE);
                                ((ImageView) self.activity.contentFrame.findViewById(R.id.menuRight)).setOnClickListener(new CoinDialogClickListener(self));
                                // The "SHOW COIN IN MAIN" preference defaults to true, so coin
                                // stats are refreshed unless it was saved as false.
                                boolean showOnMain = self.activity.prefs.getBoolean("SHOW COIN IN MAIN", true);
                                if (showOnMain == true)
                                {
                                    ProfileActivity.updateCoinStats(self.activity, "", "", "inMain");
                                }
                            }
                        } 
                        catch (Exception e) {}
                    }
                }
                // The videos list loads on a new plain thread. NewPostsLoader gets the group,
                // empty view and progress view it needs.
                NewPostsLoader loadTask = new NewPostsLoader(self, group, emptyView, progress);
                (new Thread(loadTask)).start();
                flag = true;
                break;
                
            // An unknown menu id is not handled, so nothing loads and the progress view shown
            // above is hidden again.
            default:
                flag = false;
        }
        if (flag == false)
        {
            progress.setVisibility(View.GONE);
        }
        // A handled item is shown as selected, an unhandled one is not.
        return flag;
    }
}
