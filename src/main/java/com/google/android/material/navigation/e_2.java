package com.google.android.material.navigation;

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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlabex.blogvlog.AdminBlackPostsCallback;
import com.zenlabex.blogvlog.AdminPeriodCallback;
import com.zenlabex.blogvlog.CoinDialogClickListener;
import com.zenlabex.blogvlog.CommentFilterSelectedListener;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.NewPostsLoader;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.ProfileActivity.BottomNavListener;
import com.zenlabex.blogvlog.ProfileMenuClickListener;
import com.zenlabex.blogvlog.R;

import app.ui.ProfileVideoAdapter;

import query.QueryParams;

import java.util.ArrayList;
import java.util.Random;

import common.ValueUtils;

import snapshot.ChildKey;
import snapshot.JsonValue;
import snapshot.KeyIndex;
import snapshot.PriorityIndex;
import snapshot.StringNode;

import database.DataQuery;

import validation.PriorityValidator;

/**
 * Menu callback for the bottom navigation bar. Each selection clears the shared profile list and
 * header, then starts the load for the chosen tab.
 */
public final class e_2 implements MenuBuilder.Callback 
{
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) 
    {
        // Without a listener on the bar, no view is touched and the method returns false.
        NavigationBarView.b_2 listener = this.c.h;
        if (listener != null)
        {
            boolean flag;
            // Any listener that is not a BottomNavListener makes this cast throw
            // ClassCastException.
            BottomNavListener self = (BottomNavListener) listener;
            
            // A fresh empty adapter replaces the previous tab's rows, so old items never show
            // under the new title.
            final ArrayList postList = new ArrayList();
            final ProfileVideoAdapter adapter = new ProfileVideoAdapter(self.activity.context, postList);
            
            self.activity.recyclerView    = (RecyclerView) self.activity.root.findViewById(R.id.rec);
            self.activity.recyclerView.setAdapter(adapter);
            // Paging state is cleared so the next load starts from the first page instead of
            // resuming the previous tab's cursor.
            self.activity.pageIndex       = 0;
            self.activity.nextKey         = null;
            self.activity.nextPriority    = null;
            self.activity.nextCursor      = null;


            final View addVideo       = self.activity.root.findViewById(R.id.profAddVideo);
            final ImageView menuRight = self.activity.root.findViewById(R.id.menuRight);

            // Tab-specific controls start hidden; each case below shows only the ones it needs
            // again.
            addVideo.setVisibility(View.GONE);
            menuRight.setVisibility(View.GONE);
            ((TextView) self.activity.root.findViewById(R.id.menuRightValue)).setText("");
            ((Spinner)  self.activity.root.findViewById(R.id.spn)).setVisibility(View.GONE);
            final View emptyView = self.activity.root.findViewById(R.id.listEmpty);
            emptyView.setVisibility(View.GONE);
            final View progress = self.activity.root.findViewById(R.id.pb);
            // Progress is shown before any load starts.
            progress.setVisibility(View.VISIBLE);
            
            final TextView title = (TextView) self.activity.root.findViewById(R.id.title);
            
            final LinearLayout group  = (LinearLayout) self.activity.root.findViewById(R.id.profContainer);
            group.removeAllViews();
            
            title.setText(item.getTitle());
            final TextView pager = (TextView) self.activity.root.findViewById(R.id.titleCount);
            pager.setText("");
            
            // The title slides in from one full screen width left of its place to its resting x
            // over 1000 ms. fillAfter keeps it at the end position.
            Animation animation = new TranslateAnimation(-MainActivity2.screenWidth, 0.0f, 0.0f, 0.0f);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            title.startAnimation(animation);
            
            // A new session key and a salt in 0..999 are made on every selection. Each case that
            // starts a load copies the salt into lastSalt first.
            ProfileActivity.sessionKey = self.activity.buildSessionKey();
            self.activity.requestSalt  = new Random().nextInt(1000);
            
            
            switch (item.getItemId()) 
            {
                case R.id.navigation_admins:
                    // Every tab except news needs a blog URL. A null or empty blogUrl shows a
                    // toast, starts no load and leaves flag false.
                    if (TextUtils.isEmpty(self.activity.blogUrl)==false)
                    {
                        flag = true;
                    }
                    else
                    {
                        Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                        flag = false;
                        break;
                    }
                    self.activity.currentTab = "admins";
                    self.activity.lastSalt   = self.activity.requestSalt;
                    // The admins list is read from the current blog's settings path.
                    self.activity.database.child("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins").addListener(new AdminBlackPostsCallback(self, group, progress, pager));
                    flag = true;
                    break;

                case R.id.navigation_blacklist:
                    if (TextUtils.isEmpty(self.activity.blogUrl)==false)
                    {
                        flag = true;
                    }
                    else
                    {
                        Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                        flag = false;
                        break;
                    }
                    self.activity.currentTab = "blacklist";
                    self.activity.lastSalt   = self.activity.requestSalt;
                    DataQuery queryRef = self.activity.database.child("base/" + MainActivity2.currentUser.getMyBlogId()  + "/settings/blacklist");
                    // Same single-orderBy rule as the query builder: a reference that is already
                    // ordered is rejected before the index is set.
                    if (queryRef.orderByCalled)
                    {
                        throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
                    }
                    // Order the blacklist by priority, validating the bounds like the query builder does
                    QueryParams params = queryRef.params;
                    PriorityIndex fromQueryString = PriorityIndex.instance;
                    QueryParams result = params.copy();
                    // The priority index is set on the copy, not on queryRef's own params.
                    result.index = fromQueryString;
                    if (fromQueryString.equals(KeyIndex.instance)) 
                    {
                        if (result.hasStart()) 
                        {
                            JsonValue jsonValue = result.startValue();
                            if (result.hasStart()) 
                            {
                                ChildKey childKey = result.startName;
                                if (ValueUtils.equal(childKey == null ? ChildKey.minKey : childKey, ChildKey.minKey) && (jsonValue instanceof StringNode)) {
                                } 
                                else 
                                {
                                    throw new IllegalArgumentException("You must use startAt(String value), startAfter(String value), endAt(String value), endBefore(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                                }
                            } 
                            else 
                            {
                                throw new IllegalArgumentException("Cannot get index start name if start has not been set");
                            }
                        }
                        if (result.hasEnd()) 
                        {
                            JsonValue jsonValue2 = result.endValue();
                            if (result.hasEnd()) 
                            {
                                ChildKey childKey2 = result.endName;
                                if ((childKey2 == null ? ChildKey.maxKey : childKey2).equals(ChildKey.maxKey) && (jsonValue2 instanceof StringNode)) 
                                {
                                } 
                                else 
                                {
                                    throw new IllegalArgumentException("You must use startAt(String value), startAfter(String value), endAt(String value), endBefore(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                                }
                            } 
                            else 
                            {
                                throw new IllegalArgumentException("Cannot get index end name if start has not been set");
                            }
                        }
                    } 
                    else if (result.index.equals(fromQueryString)) 
                    {
                        // With a priority index, any start or end bound that is set must be a
                        // valid priority, or IllegalArgumentException is thrown.
                        if (result.hasStart() && !PriorityValidator.isValid(result.startValue())) {
                            throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), startAfter(), endAt(), endBefore(), or equalTo() must be valid priorities.");
                        }
                        if (result.hasEnd() && !PriorityValidator.isValid(result.endValue())) {
                            throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), startAfter(), endAt(), endBefore(), or equalTo() must be valid priorities.");
                        }
                    }
                    // The listener is attached to a new query built from the adjusted params, not
                    // to queryRef.
                    new DataQuery(queryRef.repo, queryRef.path, result, true).addListener(new AdminPeriodCallback(self, group, progress, pager));
                    flag = true;
                    break;

                case R.id.navigation_comments:
                    if (TextUtils.isEmpty(self.activity.blogUrl)==false)
                    {
                        flag = true;
                    }
                    else
                    {
                        Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                        flag = false;
                        break;
                    }
                    self.activity.currentTab = "comments";
                    self.activity.lastSalt   = self.activity.requestSalt;
                    final Spinner spn        = (Spinner) self.activity.root.findViewById(R.id.spn);
                    
                    ((ImageView) self.activity.root.findViewById(R.id.menuRight)).setImageDrawable(self.activity.getResources().getDrawable(R.drawable.ic_settings_30));
                    ((ImageView) self.activity.root.findViewById(R.id.menuRight)).setVisibility(View.VISIBLE);
                    ((ImageView) self.activity.root.findViewById(R.id.menuRight)).setOnClickListener(new ProfileMenuClickListener(self));

                    // The filter starts at index 0, the first of the three spinner entries
                    // (indices 0..2).
                    self.activity.filterIndex = 0;
                    spn.setVisibility(View.VISIBLE);
                    
                    final ArrayList list = new ArrayList();
                    list.add("\u2705");
                    list.add("\ud83d\udca9");
                    list.add("\u26d4");
                    spn.setAdapter(new ArrayAdapter(self.activity.context, R.layout.spinner_menu_item, list));
                    // Comment loading is left to the spinner's selection listener; this case
                    // starts no load itself.
                    spn.setOnItemSelectedListener(new CommentFilterSelectedListener(self, progress, emptyView));
                    flag = true;
                    break;
                    
                case R.id.navigation_news:
                    // News is the only tab that does not need a blog URL.
                    flag = true;
                    self.activity.currentTab = "news";
                    self.activity.lastSalt   = self.activity.requestSalt;
                    self.activity.loadNews();
                    break;
                    
                case R.id.navigation_videos:
                    if (TextUtils.isEmpty(self.activity.blogUrl)==false)
                    {
                        flag = true;
                    }
                    else
                    {
                        Toast.makeText(self.activity.appContext, R.string.error_start_load_msg, Toast.LENGTH_SHORT).show();
                        flag = false;
                        break;
                    }
                    self.activity.currentTab = "videos";
                    self.activity.lastSalt   = self.activity.requestSalt;
                    // When settings is null, the videos tab shows neither extra control.
                    if (self.activity.settings != null)
                    {
                        if (self.activity.settings.has("dd") == true)
                        {
                            try 
                            {
                                // Any "dd" value other than "off" shows the add-video button. A
                                // read failure is swallowed and leaves it hidden.
                                if (self.activity.settings.getString("dd").equals("off") == false)
                                {
                                    addVideo.setVisibility(View.VISIBLE);
                                }
                            } 
                            catch (Exception e) {}
                        }

                        if (self.activity.settings.has("cn") == true)
                        {
                            try 
                            {
                                // When "cn" is true, menuRight becomes the coin button. A read
                                // failure is swallowed and leaves it hidden.
                                if (self.activity.settings.getBoolean("cn") == true)
                                {
                                    ((ImageView) self.activity.root.findViewById(R.id.menuRight)).setImageDrawable(self.activity.getResources().getDrawable(R.drawable.ic_money_30));
                                    ((ImageView) self.activity.root.findViewById(R.id.menuRight)).setVisibility(View.VISIBLE);
                                    ((ImageView) self.activity.root.findViewById(R.id.menuRight)).setOnClickListener(new CoinDialogClickListener(self));
                                    // The preference defaults to true, so the prompt appears
                                    // unless it was stored as false.
                                    boolean showOnMain = self.activity.preferences.getBoolean("SHOW COIN IN MAIN", true);
                                    if (showOnMain == true)
                                    {
                                        ProfileActivity.showCoinPrompt(self.activity, "", "", "inMain");
                                    }
                                }
                            } 
                            catch (Exception e) {}
                        }
                    }
                    // Posts load on a new background thread, so this method returns before any
                    // rows arrive.
                    NewPostsLoader loadTask = new NewPostsLoader(self, group, emptyView, progress);
                    (new Thread(loadTask)).start();
                    flag = true;
                    break;
                    
                default:
                    // An unknown item id starts no load.
                    flag = false;
            }
            // An unhandled item reports true to the menu, a handled one false
            if (flag == false)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) 
    {
    }


    /**
     * Stores the bar. Its listener is read again on every selection, so a listener set after
     * construction is still used.
     */
    public e_2(BottomNavigationView navigationView) 
    {
        c = navigationView;
    }
    public final NavigationBarView c;
}
