/*
 * Tests the player's comment-sending and like-toggling code directly by building a PlayerActivity
 * without running its lifecycle. setUp fills by hand the fields that these static methods read:
 * host, context, preferences, the current state and video, and a signed-in user. Each test then
 * sets the extra fields its path needs and checks the outcome through the latest toast, the list
 * counts in the database, the saved like string and the like views.
 */
package com.zenlabex.blogvlog;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The player's rules: the comment filters of a blog and the local like list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private PlayerActivity player;

    @Before
    public void setUp() {
        cb.p.reset();
        // get() returns the activity without calling onCreate, so every field the tested methods
        // read is assigned by hand in the lines below.
        player = Robolectric.buildActivity(PlayerActivity.class).get();
        player.hostActivity = player;
        player.appContext = player.getApplicationContext();
        player.prefs = player.getSharedPreferences("SETTINGS", 0);
        // The blog id and video id here must match the path that count() builds, because count()
        // reads under base/blog1/<list>/ for this same video.
        player.currentState = new State(null, "blog1", "dQw4w9WgXcQ", "A video", "", "0", "~", "", 0);
        player.currentVideoId = player.currentState.getId();
        // currentUser is a static field, so tearDown resets it to keep this user from reaching
        // other tests in the same process.
        MainActivity2.currentUser = new UserLocal("u1", "Ann", "ann@example.org", "", "");
    }

    @After
    public void tearDown() {
        MainActivity2.currentUser = null;
    }

    @Test
    public void aCommentGoesWhereTheBlogsFiltersSendIt() {
        // count() reads the comment lists back through this same reference.
        player.database = xa.i_2.b(null, "https://player-test.example.org");
        player.commentsEnabled = true;
        player.commentInput = new EditText(player);
        // The filter word is capitalised while the sent text is lower case, which is what the
        // first step needs to show that the match ignores case.
        player.commentIds = new ArrayList<>(Arrays.asList("Spam"));
        // The static current request id stays at 7. The last step passes a different id to show
        // that a stale answer is ignored.
        int request = PlayerActivity.currentRequestId = 7;

        // sort mode 1 refuses a filtered word, whatever its case
        player.commentSortMode = 1;
        player.commentInput.setText("buy spam here");
        PlayerActivity.sendComment(player, request);
        assertEquals(player.getString(R.string.filter_error_msg), ShadowToast.getTextOfLatestToast());
        // In sort mode 1 the comment is refused outright, so nothing lands in the filtered list
        // either.
        assertEquals(0, count("comments_filter"));

        // ... and a link unless links are allowed
        player.commentInput.setText("look at http://example.org");
        PlayerActivity.sendComment(player, request);
        assertEquals(player.getString(R.string.filter_link_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("comments"));

        // sort mode 2 keeps a filtered comment apart, and a blocked writer's goes to comments_black
        player.commentSortMode = 2;
        player.commentInput.setText("buy spam here");
        PlayerActivity.sendComment(player, request);
        // With sort mode 2, the same filtered text is stored apart in comments_filter instead of
        // being refused.
        assertEquals(1, count("comments_filter"));
        player.commentsClosed = true;
        // The text is still the filtered one, but with commentsClosed set it is counted in
        // comments_black.
        PlayerActivity.sendComment(player, request);
        assertEquals(1, count("comments_black"));
        player.commentsClosed = false;
        player.commentInput.setText("nice video");
        PlayerActivity.sendComment(player, request);
        // This is the first entry in comments, because the link comment in mode 1 was refused and
        // never stored.
        assertEquals(1, count("comments"));

        // an answer for an older request is dropped
        PlayerActivity.sendComment(player, request + 1);
        // The call passes 8 while currentRequestId is 7, so nothing is added and the count stays
        // at 1.
        assertEquals(1, count("comments"));
    }

    @Test
    public void theLocalLikeListKeepsEveryLikedVideo() {
        // LIKES is a run of ids, each wrapped in pipes. The earlier entry "|old|" must survive
        // every toggle.
        player.prefs.edit().putString("LIKES", "|old|").apply();
        player.currentTag = player.prefs.getString("LIKES", "");
        player.likesMode = 1;
        player.activeDatabaseRef = xa.i_2.b(null, "https://player-test.example.org");
        player.likeButton = new ImageView(player);
        player.likeCountView = new TextView(player);

        // Tag "-" marks the video as not liked, so the count tag "5" becomes 6 on screen.
        like("v1", "-", "5");
        assertEquals("6", player.likeCountView.getText().toString());
        like("v2", "-", "0");
        // Each new like appends "|id|" to the end of the saved string.
        assertEquals("|old||v1||v2|", player.prefs.getString("LIKES", ""));

        // tapping a liked video takes its like back
        like("v1", "+", "6");
        // Tag "+" marks the video as liked, so a tap takes the like back: count 6 becomes 5 and
        // "|v1|" is cut from the middle of the string.
        assertEquals("5", player.likeCountView.getText().toString());
        assertEquals("|old||v2|", player.prefs.getString("LIKES", ""));
        assertEquals("-", player.likeButton.getTag());
    }

    /**
     * Sets the video, the liked state on the button's tag and the shown count on the count view's
     * tag, since toggleLike reads all three, then toggles as a tap.
     */
    private void like(String videoId, String tag, String count) {
        player.currentVideoId = videoId;
        player.likeButton.setTag(tag);
        player.likeCountView.setTag(count);
        PlayerActivity.toggleLike(player, player.likeButton, "tap");
    }

    private long count(String list) {
        // Counts the children stored for this video under the named list of blog1.
        return player.database.c("base/blog1/" + list + "/dQw4w9WgXcQ").snapshot().getChildrenCount();
    }
}
