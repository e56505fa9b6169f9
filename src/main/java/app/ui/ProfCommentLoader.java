/*
 * Turns one snapshot into a profile comment entry and appends it to ProfileActivity's list. b
 * takes the strings looked up under user, author, image, body and time, plus the like_author flag.
 * It combines them with the activity's menuHandler, the current user's blog id and the
 * constructor's blog and comment ids into a ProfComItem. The item is added at the end of
 * commentItems, and commentListAdapter is told of that single insert. The other callback, a, does
 * nothing.
 */
package app.ui;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfComItem;
import com.zenlabex.blogvlog.ProfileActivity;

public final class ProfCommentLoader implements xa.q_2 {
    public final ProfileActivity activity;
    public final String type;
    public final String blogId;
    public final String commentId;
    public final int position;
    
    public ProfCommentLoader(ProfileActivity activity, String type, String blogId, String commentId, int position) {
        this.activity = activity;
        this.type = type;
        this.blogId = blogId;
        this.commentId = commentId;
        this.position = position;
    }
    
    @Override
    public final void b(xa.b_2 dataSnapshot2) {
        try {
            String comUser = dataSnapshot2.a("user").e().toString();
            String comAuthor = dataSnapshot2.a("author").e().toString();
            String comImage = dataSnapshot2.a("image").e().toString();
            String comBody = dataSnapshot2.a("body").e().toString();
            String comTime = dataSnapshot2.a("time").e().toString();
            // Only the type "norm" makes the item visible; any other type yields comVisible false.
            boolean comVisible = type.equals("norm");
            // Joins four values with "&&"; for example blog b1, comment c1, user u1 and author A
            // give b1&&c1&&u1&&A.
            String comMetaKeys = blogId + "&&" + commentId + "&&" + comUser + "&&" + comAuthor;
            
            boolean user_like = dataSnapshot2.f("like_author");
            
            ProfComItem item = new ProfComItem(
                    activity.menuHandler,
                    true,
                    comVisible,
                    comMetaKeys,
                    MainActivity2.currentUser.getMyBlogId(),
                    blogId,
                    comAuthor,
                    comBody,
                    comUser,
                    comImage,
                    comTime,
                    commentId,
                    user_like);
            
                activity.commentItems.add(item);
                // The index is computed after the add, so with 3 items already present the insert
                // is reported at index 3.
                activity.commentListAdapter.notifyItemInserted(activity.commentItems.size() - 1);
            
        } catch (Exception e) {
        }
    }
    
    @Override
    public final void a(xa.c_2 databaseError) {
    }
}
