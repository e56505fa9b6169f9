/*
 * Adds one to the comments_count value taken from the snapshot and passes the result to the stored
 * ref.
 */
package app.ui;

public final class CommentsCountListener
implements xa.q_2 {
    public final xa.g_2 ref;

    @Override
    public final void b(xa.b_2 snapshot) {
        int count = snapshot.b() ? Integer.valueOf(snapshot.e().toString()) : 0;
        // Examples: no value gives 1, "5" gives 6, and a result below zero such as from "-3"
        // becomes 0.
        int newCount = ++count >= 0 ? count: 0;
        this.ref.e("comments_count").i(newCount);
    }

    @Override
    public final void a(xa.c_2 error) {
    }

    public CommentsCountListener(xa.g_2 ref) {
        this.ref = ref;
    }
}
