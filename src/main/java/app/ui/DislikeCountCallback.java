/*
 * Adds change to a dislike count. The value read, or 0 when the snapshot's b() is false, plus
 * change is clamped at 0 and written under dislikes_count. Example: a stored 2 with change -3
 * gives -1, which is stored as 0. Errors are ignored.
 */
package app.ui;

public final class DislikeCountCallback implements xa.q_2 {

    public DislikeCountCallback(
            int change,
            xa.g_2 dislikesRef
    ) {
        this.change = change;
        this.dislikesRef = dislikesRef;
    }

    public final int change;
    public final xa.g_2 dislikesRef;

    @Override
    public final void a(final xa.c_2 databaseError) {

    }

    @Override
    public final void b(final xa.b_2 dataSnapshot) {
        int previous = 0;
        if (dataSnapshot.b()) {
            previous = Integer.valueOf(dataSnapshot.e().toString());
        }
        previous += change;
        if (previous < 0) {
            previous = 0;
        }
        dislikesRef.e("dislikes_count").i(Integer.valueOf(previous));
    }
}
