/*
 * Database listener that fills the player from a video's record. An unpublished status is handed
 * to onVideoUnpublished; otherwise it sets the title and formatted date, updates the state number,
 * then fetches stats or refreshes the counters. Snapshots whose b() is false, database errors and
 * parsing exceptions are all ignored.
 */
package app.ui;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;

public final class VideoInfoListener implements xa.q_2 {
    public final PlayerActivity player;

    public VideoInfoListener(final PlayerActivity player) {
        this.player = player;
    }

    @Override
    public final void a(final xa.c_2 databaseError) {
    }

    @Override
    public final void b(final xa.b_2 dataSnapshot) {
        if (!dataSnapshot.b()) {
            return;
        }
        // A missing child or a non-numeric time or state_num throws and is swallowed, leaving any
        // fields already set in place.
        try {
            if (!dataSnapshot.a("status").e().toString().equals("published")) {
                this.player.onVideoUnpublished();
                return;
            }
            this.player.titleView.setText(dataSnapshot.a("title").e().toString());
            // time is in seconds and is multiplied by 1000 before formatting; a value of 1700
            // becomes 1700000 ms.
            this.player.dateText.setText(this.player.formatTimestamp(Long.parseLong(dataSnapshot.a("time").e().toString()) * 1000L));
            this.player.currentState.setStateNum(Integer.parseInt(dataSnapshot.a("state_num").e().toString()));
            // With currentIndex 2 and a signed-in user, fetchVideoStats runs instead of
            // refreshCounters.
            if (this.player.currentIndex == 2 && MainActivity2.currentUser != null) {
                this.player.fetchVideoStats();
                return;
            }
            this.player.refreshCounters();
        }
        catch (Exception ex) {}
    }
}
