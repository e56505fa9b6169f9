package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest extends AppTestBase {

    /** The profile tab of the main screen, opened by the signed-in owner of blog 101. */
    static ProfileActivity openBloggersProfile() {
        MainActivity2 main = SignInPushShareTest.signedInBlogger();
        main.findViewById(R.id.contProfileIV).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        waitFor(() -> profile.blogView != null && profile.blogView.getVisibility() == View.VISIBLE);
        return profile;
    }

    @Test
    public void theProfileShowsTheUserAndTheirBlogsTools() {
        ProfileActivity profile = openBloggersProfile();
        assertEquals("Анна", ((TextView) profile.contentFrame.findViewById(R.id.profileName)).getText().toString());
        assertEquals("101", profile.selectedBloggerId);
    }

    @Test
    public void theAdminsTabListsTheBlogsAdmins() {
        ProfileActivity profile = openBloggersProfile();
        profile.bottomNav.setSelectedItemId(R.id.navigation_admins);
        LinearLayout rows = profile.contentFrame.findViewById(R.id.profContainer);
        waitFor(() -> rows.getChildCount() == 1
                && ((TextView) rows.getChildAt(0).findViewById(R.id.author)).getText().length() > 0);
        assertEquals("Анна (блог 101)", ((TextView) rows.getChildAt(0).findViewById(R.id.author)).getText().toString());
    }

    @Test
    public void theVideosTabListsTheBlogsNewVideos() {
        ProfileActivity profile = openBloggersProfile();
        profile.bottomNav.setSelectedItemId(R.id.navigation_videos);
        View progress = profile.contentFrame.findViewById(R.id.pb);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(4, profile.blogVideos.size());
        assertEquals(View.GONE, profile.contentFrame.findViewById(R.id.listEmpty).getVisibility());
    }
}
