/*
 * Rewrites a video record as deleted when b receives a snapshot whose own b() returns true. It
 * copies time, duration, title, set, blog_id and state_num, sets status to "deleted" and writes
 * the map to the reference given at construction.
 */
package app.ui;

import java.util.HashMap;

public final class VideoDeleteListener implements xa.q_2 {
    public VideoDeleteListener(xa.g_2 ref){
        this.ref = ref;
    }

    @Override
    public final void a(xa.c_2 error){
    }

    @Override
    public final void b(xa.b_2 snapshot) {
        if (snapshot.b()) {
            try {
                HashMap values = new HashMap();
                // If any field read throws, the catch skips the write entirely, so a partial map
                // is never stored.
                values.put("time", snapshot.a("time").e().toString());
                values.put("duration", snapshot.a("duration").e().toString());
                values.put("title", snapshot.a("title").e().toString());
                values.put("status", "deleted");
                values.put("set", snapshot.a("set").e().toString());
                values.put("blog_id", snapshot.a("blog_id").e().toString());
                values.put("state_num", snapshot.a("state_num").e().toString());
                this.ref.i(values);
            } catch (Exception e) {
            }
        }

    }
    
    public final xa.g_2 ref;
}
