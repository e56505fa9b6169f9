/*
 * Lowers a stored comments_count by one. b reads the current value, treating a snapshot whose b()
 * is false as 0, and writes the result back clamped at 0. For example, 5 becomes 4 and 0 stays 0.
 * A value that is not an integer makes Integer.valueOf throw.
 */
package app.ui;

public final class CommentsCountDecrementCallback implements xa.q_2 {
    public final xa.g_2 videoStateRef;

    public CommentsCountDecrementCallback(xa.g_2 databaseReference) {
        this.videoStateRef = databaseReference;
    }

    @Override
    public final void a(xa.c_2 databaseError) {
    }

    @Override
    public final void b(xa.b_2 dataSnapshot) {
        int i = 0;
        if (dataSnapshot.b()) {
            i = Integer.valueOf(dataSnapshot.e().toString()).intValue();
        }
        i--;
        if (i < 0) {
            i = 0;
        }
        this.videoStateRef.e("comments_count").i(Integer.valueOf(i));
    }
}
