/*
 * Marks a ProfileActivity load as finished by setting loadingMore to false and hiding loadingView;
 * it touches no other state.
 */
package app.ui;

import android.view.View;

import com.zenlabex.blogvlog.ProfileActivity;

public final class HideProgressTask implements Runnable {
    
    public final ProfileActivity activity;

public HideProgressTask(ProfileActivity activity) {
        this.activity = activity;
    }

@Override
public final void run() {
                activity.loadingMore = false;
                activity.loadingView.setVisibility(View.GONE);
                }
                }
