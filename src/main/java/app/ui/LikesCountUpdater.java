/*
 * Adds delta to a stored likes count and passes the result to dbRef.e("likes_count").i; when
 * snapshot.b() is false the count starts from 0, and results below 0 become 0, so 0 with delta -1
 * writes 0 and 5 with delta 2 writes 7.
 */
package app.ui;

public final class LikesCountUpdater
        implements xa.q_2 {
    // Прирост количества лайков (может быть отрицательным, при удалении)
    public final int delta;
    public final xa.g_2 dbRef;

    @Override
    public final void a(xa.c_2 error) {

    }

    @Override
    public final void b(xa.b_2 snapshot) {
        int likesCount;
        if (snapshot.b()) {
            likesCount = Integer.valueOf(snapshot.e().toString());
        } else {
            likesCount = 0;
        }
        likesCount = likesCount + delta;
        if (likesCount < 0) {
            likesCount = 0;
        }
        dbRef.e("likes_count").i(likesCount);
    }

    public LikesCountUpdater(int delta, xa.g_2 dbRef) {
        this.delta = delta;
        this.dbRef = dbRef;
    }
}
