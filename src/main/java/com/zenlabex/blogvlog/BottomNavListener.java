package com.zenlabex.blogvlog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the activity for bottom navigation and declares no methods of its own.
 */
public final class BottomNavListener implements BottomNavigationView.b_2 {
    public final ProfileActivity profileActivity;

    public BottomNavListener(ProfileActivity activity) {
        this.profileActivity = activity;
    }
}
