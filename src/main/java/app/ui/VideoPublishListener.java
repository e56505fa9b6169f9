/*
 * Starts a notification for a newly published video once the snapshot's b() returns true. The key
 * is the snapshot's e() value with each U+0430 character stripped, and NotificationSendTask also
 * gets the current user's blog id and name plus the stored video id and title.
 */
package app.ui;

import com.zenlabex.blogvlog.MainActivity2;

public final class VideoPublishListener implements xa.q_2 {
    @Override
    public final void a(xa.c_2 error){
    
    }
    @Override
    public final void b(xa.b_2 snapshot){
        if (snapshot.b()) {
            String key = snapshot.e().toString().replaceAll("\u0430", "");
            Object json = JsonMedia.JSON_MEDIA_TYPE;
            String myBlogId = MainActivity2.currentUser.getMyBlogId();
            String vidId = this.vidId;

            String title = this.title;
            String name = MainActivity2.currentUser.getName();
            (new NotificationSendTask(myBlogId, vidId, title, name, key)).execute(new Void[0]);
        }
    }

    public VideoPublishListener(String id, String title){
        this.vidId = id;
        this.title = title;
    }
    public final String vidId;
    public final String title;

}
