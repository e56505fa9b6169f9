/*
 * Runs profile screen actions chosen by the numeric what of each Message it receives. It opens the
 * video player, builds the bottom-sheet menus for a comment or a video, toggles the author's like
 * on a comment, or reloads comments, videos or everything. It reads state the sender must set on
 * ProfileActivity first: lastTappedView for the comment menu header, selectedPosition to index
 * blogVideos or commentItems, selectedComId for the like toggle, and profileState for the first
 * player case. Each bottom sheet it builds replaces profileActivity.bottomSheet.
 */
package com.zenlabex.blogvlog;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.DeleteVideoClickListener;
import app.ui.LikeAuthorCallback;
import app.ui.NoOpDismissListener2;
import app.ui.ProfileMenuClickListener;

import java.util.ArrayList;

public final class ProfileMenuHandler extends Handler {

    public final ProfileActivity profileActivity;

    public ProfileMenuHandler(ProfileActivity activity) {
        this.profileActivity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        ProfBlogVideo profBlogVideo;
        LinearLayout linearLayout;
        ImageView imageView;

        View comment;
        ArrayList<String> arrayList;
        // A what value that matches none of the cases is ignored.
        switch (message.what) {
            case 3467:
                // This case opens the player with the blog id and id held in
                // ProfileActivity.profileState, not with a list item.
                this.profileActivity.openVideoPlayer(ProfileActivity.profileState.getBlogId(), ProfileActivity.profileState.getId());
                break;
            case 34597:
                comment = ProfileActivity.lastTappedView;
                // The three menu and like cases do nothing when no user is signed in, while the
                // player and reload cases do not check.
                if (MainActivity2.currentUser != null) {
                    // The sheet peeks at four fifths of the screen using integer division. For
                    // example, 2000 gives 2000 - 400 = 1600 and 2001 gives 2001 - 400 = 1601.
                    int viewHeight = MainActivity2.screenHeight - (MainActivity2.screenHeight / 5);
                    profileActivity.bottomSheet = new BottomSheetDialog(this.profileActivity);
                    profileActivity.bottomSheet.setContentView(R.layout.dialog_menu_comment);
                    profileActivity.bottomSheet.getBehavior().setPeekHeight(viewHeight);
                    profileActivity.bottomSheet.show();
                    profileActivity.bottomSheet.setOnDismissListener(new NoOpDismissListener2());
                    ImageView image = ProfileActivity.lastTappedView.findViewById(R.id.image);
                    TextView author = ProfileActivity.lastTappedView.findViewById(R.id.author);
                    ImageView reportImage = profileActivity.bottomSheet.findViewById(R.id.image);
                    TextView reportAuthor = profileActivity.bottomSheet.findViewById(R.id.author);
                    // The header copies the image and author text of the tapped comment row, so
                    // lastTappedView must be a row that holds both ids.
                    reportImage.setImageDrawable(image.getDrawable());
                    reportAuthor.setText(author.getText());
                    View userInfo = profileActivity.bottomSheet.findViewById(R.id.userInfo);
                    userInfo.setVisibility(View.VISIBLE);
                    LinearLayout containerLayout = profileActivity.bottomSheet.findViewById(R.id.container2);
                    // Only these three keys are offered, and each key selects a title and icon
                    // below and is passed on unchanged to the item's click listener.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("delete");
                    list.add("block");
                    list.add("putadmin");
                    for (int f = 0; f < list.size(); ++f) {
                        String action = list.get(f);
                        String title = "";
                        Drawable icon = null;
                        switch (action) {
                            case "answer":
                                title = this.profileActivity.getResources().getString(R.string.to_answer);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_answer);
                                break;
                            case "delete":
                                title = this.profileActivity.getResources().getString(R.string.to_delete);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_delete);
                                break;
                            case "fixdel":
                                title = this.profileActivity.getResources().getString(R.string.to_fix_del);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_fix);
                                break;
                            case "report":
                                title = this.profileActivity.getResources().getString(R.string.report);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_report);
                                break;
                            case "unblock":
                                title = this.profileActivity.getResources().getString(R.string.unlock);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_block);
                                break;
                            case "fix":
                                title = this.profileActivity.getResources().getString(R.string.to_fix);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_fix);
                                break;
                            case "edit":
                                title = this.profileActivity.getResources().getString(R.string.to_edit);
                                icon = null;
                                break;
                            case "kaka":
                                title = this.profileActivity.getResources().getString(R.string.status);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_sht);
                                break;
                            case "block":
                                title = this.profileActivity.getResources().getString(R.string.to_block);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_block);
                                break;
                            case "deladmin":
                                title = this.profileActivity.getResources().getString(R.string.del_admin2);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_admin_100);
                                break;
                            case "putadmin":
                                title = this.profileActivity.getResources().getString(R.string.put_admin2);
                                icon = this.profileActivity.getResources().getDrawable(R.drawable.ic_admin_100);
                                break;
                            // An unmatched key gets an empty title, and its icon stays null, as it
                            // also does for "edit".
                            default:
                                title = "";
                        }
                        View itemLayout = this.profileActivity.inflater.inflate(R.layout.dialog_menu_comment_item_v2, null);
                        TextView itemTitle = itemLayout.findViewById(R.id.title);
                        itemTitle.setText(title);
                        ImageView itemIcon = itemLayout.findViewById(R.id.icon);
                        itemIcon.setImageDrawable(icon);
                        // This is the app.ui ProfileMenuClickListener. It gets the action key, so
                        // one listener class serves every row.
                        itemLayout.setOnClickListener(new ProfileMenuClickListener(this.profileActivity, action));
                        containerLayout.addView(itemLayout);
                    }
                }
                break;
            case 43580:
                comment = ProfileActivity.lastTappedView;
                if (MainActivity2.currentUser != null) {
                    int viewHeight = MainActivity2.screenHeight - (MainActivity2.screenHeight / 5);
                    profileActivity.bottomSheet = new BottomSheetDialog(this.profileActivity);
                    profileActivity.bottomSheet.setContentView(R.layout.dialog_menu_prof);
                    profileActivity.bottomSheet.getBehavior().setPeekHeight(viewHeight);
                    profileActivity.bottomSheet.show();
                    // The video comes from blogVideos at selectedPosition, so that index must be
                    // valid for the list when this message is sent.
                    profBlogVideo = this.profileActivity.blogVideos.get(ProfileActivity.selectedPosition);
                    imageView = profileActivity.bottomSheet.findViewById(R.id.image);
                    this.profileActivity.loadVideoThumb(imageView, profBlogVideo.getVidId());
                    TextView author = profileActivity.bottomSheet.findViewById(R.id.author);
                    author.setText(profBlogVideo.getTitle());
                    TextView info = profileActivity.bottomSheet.findViewById(R.id.info);
                    info.setText("Добавлено: " + profBlogVideo.getTime());
                    info.setVisibility(View.VISIBLE);
                    profileActivity.bottomSheet.findViewById(R.id.userInfo).setVisibility(View.VISIBLE);
                    linearLayout = profileActivity.bottomSheet.findViewById(R.id.container2);
                    arrayList = new ArrayList<>();
                    // The video menu holds only "delete", and any other key would give a row with
                    // an empty title and no icon.
                    arrayList.add("delete");

                    for (int i = 0; i < arrayList.size(); ++i) {
                        String method = arrayList.get(i);
                        String title2 = "";
                        Drawable drawable = null;
                        switch (method) {
                            case "delete":
                                title2 = this.profileActivity.getResources().getString(R.string.to_delete);
                                drawable = this.profileActivity.getResources().getDrawable(R.drawable.ic_delete);
                                break;
                            default:
                                break;
                        }
                        View itemLayout = this.profileActivity.inflater.inflate(R.layout.dialog_menu_comment_item_v2, null);
                        TextView innerTitle = itemLayout.findViewById(R.id.title);
                        innerTitle.setText(title2);
                        ImageView icon = itemLayout.findViewById(R.id.icon);
                        icon.setImageDrawable(drawable);
                        // The listener gets the key and the video object itself, not its position.
                        itemLayout.setOnClickListener(new DeleteVideoClickListener(profileActivity, method, profBlogVideo));
                        linearLayout.addView(itemLayout);
                    }
                }
                break;
            case 45836:
                comment = ProfileActivity.lastTappedView;
                if (MainActivity2.currentUser != null) {
                    // selectedPosition here indexes commentItems, not blogVideos, so the sender
                    // must set it for the comment list.
                    ProfComItem commentItem = this.profileActivity.commentItems.get(ProfileActivity.selectedPosition);
                    // A comment counts as the user's own when its user field equals the current
                    // user's id.
                    boolean isOwnComment = commentItem.getUser().equals(MainActivity2.currentUser.getId());
                    // The path is base/<own blog id>/comments/<video id>/<comment id>, under the
                    // current user's own blog id.
                    xa.g_2 ref = this.profileActivity.dataStore
                            .c("base/" + MainActivity2.currentUser.getMyBlogId() + "/comments/" + commentItem.getVidId()
                                    + "/" + commentItem.getId());
                    // liked is false only when selectedComId is exactly "+". Any other value, including
                    // an empty one, makes it true.
                    boolean liked = !ProfileActivity.selectedComId.equals("+");
                    if (!isOwnComment) {
                        // someone else's comment: the like goes through the notification flow
                        String time = String.valueOf(System.currentTimeMillis());
                        String notification = MainActivity2.currentUser.getName() + " "
                                + this.profileActivity.getResources().getString(R.string.liked_your_comment);
                        String user = commentItem.getUser();
                        String id = commentItem.getId();
                        // The news node is the comment author's, the likes entry is keyed by the comment id.
                        xa.g_2 newsRef = MainActivity2.baseDbTwo.c("base/user_news/" + user);
                        xa.g_2 likesRef = MainActivity2.mainDatabase.c("base/bloggers/"
                                + MainActivity2.currentUser.getId() + "/likes_comments_for_ntf");
                        // LikeAuthorCallback gets every value it may need, including the news and
                        // likes paths, the notification text and the timestamp, and is attached at
                        // the likes entry for this comment id.
                        likesRef.e(id).a(new LikeAuthorCallback(this.profileActivity, newsRef, likesRef, id, user,
                                notification, liked, ref, time, commentItem));
                    } else {
                        // On the user's own comment, the like is written straight to like_author
                        // as "+" or null, and no notification is made.
                        xa.g_2 likeRef = ref.e("like_author");
                        if (liked) {
                            likeRef.i("+");
                        } else {
                            likeRef.i(null);
                        }
                    }

                    // The local item and its row change at once, in both cases, without waiting
                    // for the writes above.
                    commentItem.setAuthorLike(liked);
                    this.profileActivity.commentListAdapter.notifyItemChanged(ProfileActivity.selectedPosition);
                }
                break;
            case 64379:
                // This case opens the video at selectedPosition in blogVideos with that video's
                // own blog id, which differs from the profileState case above.
                ProfBlogVideo myVideo = this.profileActivity.blogVideos.get(ProfileActivity.selectedPosition);
                this.profileActivity.openVideoPlayer(myVideo.getBlogId(), myVideo.vidId);
                break;
            case 76280:
                // The three reload codes each call one static ProfileActivity method with this
                // activity.
                ProfileActivity.reloadComments(this.profileActivity);
                break;
            case 86456:
                ProfileActivity.reloadVideos(this.profileActivity);
                break;
            case 98368:
                ProfileActivity.reloadAll(this.profileActivity);
                break;
            default:
                break;
        }
    }
}
