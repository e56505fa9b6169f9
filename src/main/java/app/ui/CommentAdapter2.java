/*
 * Binds a list of Comment objects to recycled comment rows. getItemViewType alternates 0 and 1 by
 * position, and onCreateViewHolder uses that type and PlayerActivity.classicStyle to pick the
 * layout, so non-classic rows switch between right and left layouts. onBindViewHolder fills every
 * view of a CommentViewHolder from one Comment: date and time text, avatar and sticker loaded with
 * Glide, link, body, tints and like state. It also attaches click listeners that receive this
 * adapter, the holder or the bound position. Each bind overwrites the shared handler field with
 * that comment's handler.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;


import com.zenlabex.blogvlog.Comment;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;

public final class CommentAdapter2 extends RecyclerView.Adapter {
    /**
     * Each view is set on both branches of its condition, because a recycled holder would
     * otherwise keep the previous comment's sticker, link, visibility and tints. Listeners capture
     * i at bind time, so they hold the position as of the last bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        final Comment comment = comments.get(i);
        // The adapter keeps one handler, the one from the most recently bound comment, not one per
        // row.
        handler = comment.getHandler();
        // Root and parent carry the comment id as their tag, and the author view carries the user,
        // so listeners can read them back from the view.
        commentViewHolder.root.setTag(comment.getId());
        commentViewHolder.parent.setTag(comment.getId());
        commentViewHolder.parent.setOnLongClickListener(new CommentLongClickListener3(this, commentViewHolder, i));
        final TextView authorView = commentViewHolder.author;
        authorView.setText(comment.getAuthor());
        authorView.setTag(comment.getUser());
        final Calendar instance = Calendar.getInstance();
        // getTime must hold epoch milliseconds as a decimal string, or Long.parseLong throws.
        instance.setTimeInMillis(Long.parseLong(comment.getTime()));
        final String[] months = this.context.getResources().getStringArray(R.array.month);
        // Calendar fields 5, 2 and 1 are day of month, zero-based month and year, so month 0 picks
        // months[0]. The result looks like "7 <months[0]> <year>" and must equal
        // MainActivity2.todayDate exactly to take the today branch.
        String date = instance.get(5) + " " + months[instance.get(2)] + " " + instance.get(1);
        // Today's comments show "today at" instead of the date
        if (date.equals(MainActivity2.todayDate)) {
            date = this.context.getResources().getString(R.string.today) + " " + this.context.getResources().getString(R.string.at);
        }
        // Field 12 is the minute; a single digit gets a leading zero, so 5 becomes "05".
        String minutes = String.valueOf(instance.get(12));
        if (minutes.length() < 2) {
            minutes = "0" + minutes;
        }
        final TextView timeView = commentViewHolder.time;
        // Field 11 is the 24-hour hour, printed without padding: hour 9 and minute 5 give "9:05".
        timeView.setText(date + "  " + instance.get(11) + ":" + minutes);
        ImageView avatarView = commentViewHolder.avatar;
        String image = comment.getImage();
        if (!TextUtils.isEmpty(image)) {
            try {
                // A Glide exception here is only logged, and the avatar keeps whatever it showed
                // before.
                Glide.with(this.context).load(image).transition(GenericTransitionOptions.withNoTransition())
                        .apply(((RequestOptions) new RequestOptions().centerCrop().placeholder(R.drawable.logo50a)).format(DecodeFormat.PREFER_RGB_565)).into(avatarView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Clearing first cancels any Glide load still aimed at this recycled view, so that
            // load cannot later replace the no-photo image.
            Glide.with(this.context).clear(avatarView);
            avatarView.setImageResource(R.drawable.ic_no_photo);
        }
        commentViewHolder.menu.setOnClickListener(new PlayerMenuItemClickListener(this, commentViewHolder, i));
        String body = comment.getBody();
        // The previous row's sticker is dropped before checking whether this comment has one.
        commentViewHolder.sticker.setImageDrawable(null);
        commentViewHolder.sticker.setImageDrawable(null);
        if (!TextUtils.isEmpty(comment.getStickValue())) {
            commentViewHolder.sticker.setVisibility(View.VISIBLE);
            // When a sticker is shown, the "#sticker" marker is removed from the body; the cleaned
            // body is what the body view shows further down.
            if (body.contains("#sticker")) {
                body = body.replace("#sticker", "");
            }
            try {
                commentViewHolder.sticker.setVisibility(View.VISIBLE);
                // Sticker URL is assembled from host parts stored in resources
                StringBuilder urlBuilder = new StringBuilder("http://");
                urlBuilder.append(this.context.getResources().getString(R.string.app_company_lower));
                urlBuilder.append(".");
                urlBuilder.append(this.context.getResources().getString(R.string.bgt_1));
                urlBuilder.append(".");
                urlBuilder.append(this.context.getResources().getString(R.string.bgt_2));
                urlBuilder.append("/base/");
                urlBuilder.append(this.context.getResources().getString(R.string.app_abrv));
                urlBuilder.append("/_stkrs/");
                // The sticker value is appended as is, as the last path segment.
                urlBuilder.append(comment.getStickValue());
                final String stickerUrl = urlBuilder.toString();
                ((RequestBuilder) Glide.with(this.context).load(stickerUrl).transition(GenericTransitionOptions.withNoTransition()).centerCrop()).into(commentViewHolder.sticker);
                // The click listener gets the same URL that was loaded.
                commentViewHolder.sticker.setOnClickListener(new ImageLoadClickListener2(this, stickerUrl, commentViewHolder));
            } catch (final Exception ex) {
            }
        } else {
            commentViewHolder.sticker.setVisibility(View.GONE);
        }
        commentViewHolder.avatar.setOnClickListener(new PositionClickListener2(this, i));
        final String linkValue = comment.getLinkValue();
        if (!TextUtils.isEmpty(linkValue)) {
            commentViewHolder.link.setText(linkValue);
            commentViewHolder.link.setVisibility(View.VISIBLE);
            // The link text is also stored as the tag, where the click listener can read it.
            commentViewHolder.link.setTag(linkValue);
            commentViewHolder.link.setOnClickListener(new AdapterRefreshClickListener(this));
        } else {
            commentViewHolder.link.setVisibility(View.GONE);
        }
        final TextView bodyView = commentViewHolder.body;
        if (!TextUtils.isEmpty(body)) {
            // The body is trimmed for display. An empty body hides the view, so a body that was
            // only "#sticker" shows the sticker alone.
            bodyView.setText(body.trim());
            bodyView.setVisibility(View.VISIBLE);
        } else {
            bodyView.setVisibility(View.GONE);
        }
        final TextView answerShowView = commentViewHolder.answerShow;
        answerShowView.setText(R.string.to_answer);
        answerShowView.setOnClickListener(new CommentClickListener2(this, commentViewHolder, comment));
        final String post = comment.getPost();
        final TextView postView = commentViewHolder.post;
        postView.setText(post);
        final String status = comment.getStatus();
        final TextView statusView = commentViewHolder.status;
        statusView.setText(status);
        final String spv = comment.getSpv();
        // The pv image is looked up on every bind instead of being held in the ViewHolder.
        final ImageView pvView = commentViewHolder.root.findViewById(R.id.pv);
        // MULTIPLY multiplies the image's colors by the tint, so white areas take the full tint
        // color.
        pvView.setImageTintMode(PorterDuff.Mode.MULTIPLY);
        // spv is a color string for Color.parseColor. A value it cannot parse gets the default
        // tint.
        if (!TextUtils.isEmpty(spv)) {
            try {
                pvView.setImageTintList(ColorStateList.valueOf(Color.parseColor(spv)));
            } catch (final Exception ex) {
                pvView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.border_com_av)));
            }
        } else {
            pvView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.border_com_av)));
        }
        final TextView black = commentViewHolder.black;
        black.setText(comment.isBlack() ? "⛔" : "");
        boolean isLike = comment.isLike();
        final ImageView likeButton = commentViewHolder.likeButton;
        if (isLike) {
            // The tag "+" or "-" records on the button itself which like state it is showing.
            likeButton.setTag("+");
            likeButton.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
        } else {
            likeButton.setTag("-");
            likeButton.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_extra)));
        }
        commentViewHolder.likeButton.setOnClickListener(new PositionClickListener3(this, i));
        String likeCount = comment.getLikeCount();
        // Zero is hidden; four or more digits are shortened to thousands
        if (!(likeCount.equals("0"))) {
            // The last three digits are dropped, not rounded: "1234" becomes "1к", "12345" becomes
            // "12к", and "999" stays as is. getLikeCount must not return null.
            if (likeCount.length() >= 4) {
                likeCount = likeCount.substring(0, likeCount.length() - 3) + "к";
            }
        } else {
            likeCount = "";
        }
        final TextView likeCountView = commentViewHolder.likeCount;
        likeCountView.setText(likeCount);
        boolean isBlgrlike = comment.isBlgrlike;
        ImageView likeAuthor = commentViewHolder.likeAuthor;
        if (isBlgrlike) {
            likeAuthor.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the mark's space, so the row layout does not shift.
            likeAuthor.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.comments.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Even positions get type 0 and odd positions type 1; these are the only types
        // onCreateViewHolder inflates a layout for.
        return i % 2 == 0 ? 0 : 1;
    }
    /**
     * Null until the first bind, then replaced on every bind.
     */
    public Handler handler;
    public Context context;
    /**
     * The list passed to the constructor is kept by reference, so later changes to it appear after
     * a notify call.
     */
    public final List<Comment> comments;
    public final LayoutInflater inflater;

    public CommentAdapter2(Context context, ArrayList comments) {
        this.context = context;
        this.comments = comments;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Fades the view from full to half opacity over 500 ms. Repeat mode 2 is REVERSE, and one
     * repeat fades it back, so a flash lasts about one second and ends fully opaque.
     */
    public final void flash(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setRepeatMode(2);
        alphaAnimation.setRepeatCount(1);
        view.startAnimation(alphaAnimation);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // In classic style every type uses com_item_3. Otherwise type 0 uses the right layout and
        // type 1 the left one.
        View view = null;
        if (PlayerActivity.classicStyle) {
            view = this.inflater.inflate(R.layout.com_item_3, viewGroup, false);
        } else if (i != 0) {
            if (i == 1) {
                view = this.inflater.inflate(R.layout.com_item_nd_left, viewGroup, false);
            }
        } else {
            view = this.inflater.inflate(R.layout.com_item_nd_right, viewGroup, false);
        }
        return new CommentViewHolder(view);
    }
    /**
     * Holds a row's views, found once per inflated layout. Some ids come from the
     * ru.evtatia.sdk.auth R class, so every row layout must define those ids.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View parent;
        public ImageView avatar;
        public TextView author;
        public TextView body;
        public TextView time;
        public TextView answerShow;
        public TextView post;
        public TextView status;
        public ImageView likeButton;
        public TextView likeCount;
        public ImageView likeAuthor;
        public View imageFrame;
        public ImageView sticker;
        public TextView link;
        public View menu;
        public TextView black;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.parent = itemView.findViewById(R.id.parent);
            LinearLayout container = this.itemView.findViewById(ru.evtatia.sdk.auth.R.id.container);
            this.avatar = (ImageView) itemView.findViewById(ru.evtatia.sdk.auth.R.id.image);
            this.author = (TextView) this.itemView.findViewById(R.id.author);
            this.body = (TextView) this.itemView.findViewById(R.id.body);
            this.time = (TextView) this.itemView.findViewById(ru.evtatia.sdk.auth.R.id.time);
            TextView answer = this.itemView.findViewById(R.id.answer);
            this.answerShow = (TextView) this.itemView.findViewById(R.id.answerShow);
            this.post = (TextView) this.itemView.findViewById(R.id.post);
            this.status = (TextView) this.itemView.findViewById(R.id.status);
            this.likeButton = (ImageView) this.itemView.findViewById(R.id.like);
            this.likeCount = (TextView) this.itemView.findViewById(R.id.likeCount);
            this.likeAuthor = (ImageView) this.itemView.findViewById(R.id.likeAuthor);
            this.imageFrame = itemView.findViewById(R.id.imageFrame2);
            this.sticker = (ImageView) itemView.findViewById(R.id.sticker);
            this.link = (TextView) this.itemView.findViewById(ru.evtatia.sdk.auth.R.id.link);
            this.menu = (View) this.itemView.findViewById(R.id.menu);
            this.black = (TextView) this.itemView.findViewById(R.id.black);
        }
    }
}
