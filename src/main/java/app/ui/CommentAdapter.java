/*
 * Binds a list of Comment objects to RecyclerView rows. Rows alternate between a right and a left
 * layout by position unless PlayerActivity.classicStyle picks a single layout. Each bind fills
 * author, formatted time, avatar, optional sticker, link and body, answer count, aura tint, black
 * mark, fix marker and like state, and attaches click listeners built from this adapter, the
 * holder and the position. Each optional view is set shown or hidden on every bind because holders
 * are reused across comments.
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
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;

public final class CommentAdapter extends RecyclerView.Adapter {

    public final List<Comment> comments;
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Replaced on every bind by the bound comment's handler, so it holds the handler of whichever
     * row was bound last.
     */
    public Handler handler;

    public static final class CommentHolder extends RecyclerView.ViewHolder {

        public View root, parent, menu;
        public TextView author, time, body, link, answerShow, post, status, black, likeCount;
        public ImageView image, fix, likeAuthor, stickerView, likeIcon;

        /**
         * The image, time and link ids come from ru.evtatia.sdk.auth.R, so every row layout must
         * use those id names. Bind dereferences these fields with no null checks.
         */
        public CommentHolder(View root) {
            super(root);
            this.root = root;
            parent = this.root.findViewById(R.id.parent);
            LinearLayout container = this.root.findViewById(ru.evtatia.sdk.auth.R.id.container);
            image = this.root.findViewById(ru.evtatia.sdk.auth.R.id.image);
            author = this.root.findViewById(R.id.author);
            body = this.root.findViewById(R.id.body);
            time = this.root.findViewById(ru.evtatia.sdk.auth.R.id.time);
            TextView answer = this.root.findViewById(R.id.answer);
            answerShow = this.root.findViewById(R.id.answerShow);
            post = this.root.findViewById(R.id.post);
            status = this.root.findViewById(R.id.status);
            fix = this.root.findViewById(R.id.fix);
            likeIcon = this.root.findViewById(R.id.like);
            likeCount = this.root.findViewById(R.id.likeCount);
            likeAuthor = this.root.findViewById(R.id.likeAuthor);
            black = this.root.findViewById(R.id.black);
            stickerView = this.root.findViewById(R.id.sticker);
            link = this.root.findViewById(ru.evtatia.sdk.auth.R.id.link);
            menu = this.root.findViewById(R.id.menu);
        }
    }

    /**
     * The list is kept by reference; getItemCount and bind read it directly, so changes to it need
     * a notify call on this adapter to show.
     */
    public CommentAdapter(Context context, ArrayList<Comment> comments) {
        this.comments = comments;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, @SuppressLint("RecyclerView") final int pos) {
        CommentHolder holder = (CommentHolder) _holder;

        final Comment item = comments.get(pos);

        handler = item.getHandler();

        // Root and parent both carry the comment id as their tag, and author carries the user, so
        // these can be read back from the views.
        holder.root.setTag(item.getId());

        holder.parent.setTag(item.getId());

        // Every listener created in this method captures pos at bind time, so it acts on the
        // position the row had when last bound.
        holder.parent.setOnLongClickListener(new CommentLongClickListener2(this, holder, pos));

        holder.author.setText(item.getAuthor());

        holder.author.setTag(item.getUser());

        // A time that isn't a plain number makes parseLong throw out of this bind.
        long timestamp = Long.parseLong(item.getTime());

                Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(timestamp);

            // Month names come from R.array.month indexed by the zero-based Calendar.MONTH, so the
            // array needs twelve entries in calendar order. When the resulting date equals
            // MainActivity2.todayDate, it is replaced by the today and at strings.
            String dateAuthor = cal.get(Calendar.DAY_OF_MONTH) + " " + context.getResources().getStringArray(R.array.month)[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.YEAR);
            if (dateAuthor.equals(MainActivity2.todayDate)) {
                dateAuthor = context.getResources().getString(R.string.today) + " " + context.getResources().getString(R.string.at);
            }
            // Minutes are zero-padded but hours are not; 9 hours and 5 minutes gives 9:05,
            // appended after two spaces.
            String min = String.valueOf(cal.get(Calendar.MINUTE));
            if (min.length() < 2) min = "0" + min;
            dateAuthor += "  " + cal.get(Calendar.HOUR_OF_DAY) + ":" + min;
            holder.time.setText(dateAuthor);

        String avatarSrc = item.getImage();
        ImageView avatar = holder.image;
        // With an empty source no load is issued, and the view is reset to the layout's
        // ic_no_photo, dropping whatever an earlier bind left in it.
        if (!TextUtils.isEmpty(avatarSrc)) {
            try {
                Glide.with(context).
                        load(avatarSrc).
                        transition(GenericTransitionOptions.withNoTransition()).
                        apply(new RequestOptions().
                                centerCrop().
                                placeholder(R.drawable.logo50a).
                                format(DecodeFormat.PREFER_RGB_565)).
                        into(avatar);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Glide.with(context).clear(avatar);
            avatar.setImageResource(R.drawable.ic_no_photo);
        }

        holder.menu.setOnClickListener(new CommentClickListener(this, holder, pos));

                String bottomText = item.getBody();

        // The sticker image is cleared first so a recycled row never shows a previous comment's
        // sticker while the new one loads.
        holder.stickerView.setImageDrawable(null);

        if (!TextUtils.isEmpty(item.getStickValue())) {
            holder.stickerView.setVisibility(View.VISIBLE);
            // The #sticker marker is removed from the body so only the remaining text reaches the
            // body view.
            if (bottomText.contains("#sticker")) {
                bottomText = bottomText.replace("#sticker", "");
            }
            try {
                holder.stickerView.setVisibility(View.VISIBLE);
                // The sticker address is built from string resources plus the sticker value; the
                // same address is handed to the click listener.
                String src = "http://" + context.getResources().getString(R.string.app_company_lower) + "." + context.getResources().getString(R.string.bgt_1) + "." + context.getResources().getString(R.string.bgt_2) + "/base/" + context.getResources().getString(R.string.app_abrv) + "/_stkrs/" + item.getStickValue();
                Glide.
                        with(context).
                        load(src).
                        transition(GenericTransitionOptions.withNoTransition()).
                        centerCrop().
                        into(holder.stickerView);
                holder.stickerView.setOnClickListener(new ImageLoadClickListener(this, src, holder));
            } catch (Exception ex) {
            }
        } else {
            holder.stickerView.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(new QualityClickListener(this, pos));

        String linkUrl = item.getLinkValue();
        if (!TextUtils.isEmpty(linkUrl)) {
            holder.link.setText(linkUrl);
            holder.link.setVisibility(View.VISIBLE);
            holder.link.setTag(linkUrl);
            holder.link.setOnClickListener(new ShareClickListener(this));
        } else {
            holder.link.setVisibility(View.GONE);
        }

                // The body view is hidden when the text is empty after marker removal, e.g. a body
                // of just #sticker on a comment with a sticker value.
                if (!TextUtils.isEmpty(bottomText)) {
            bottomText = bottomText.trim();
            holder.body.setText(bottomText);
            holder.body.setVisibility(View.VISIBLE);
        } else {
            holder.body.setVisibility(View.GONE);
        }

                // With 3 answers this shows the answers_show text followed by 3; with none it
                // shows the to_answer text.
                if (item.getAnswerCount() > 0) {
            holder.answerShow.setText(context.getResources().getString(R.string.answers_show) + " " + String.valueOf(item.getAnswerCount()));
        } else {
            holder.answerShow.setText(R.string.to_answer);
        }
        holder.answerShow.setOnClickListener(new VideoClickListener(this, holder, pos));

                holder.post.setText(item.getPost());

        holder.status.setText(item.getStatus());

        String colorPv = item.getSpv();
        ImageView aura = holder.root.findViewById(R.id.pv);
        // MULTIPLY is set on every bind. If Color.parseColor rejects the string, the exception is
        // swallowed and the default tint is applied.
        aura.setImageTintMode(PorterDuff.Mode.MULTIPLY);
        if (!TextUtils.isEmpty(colorPv)) {
            try {
                aura.setImageTintList(ColorStateList.valueOf(Color.parseColor(colorPv)));
            } catch (Exception ex) {
                aura.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.border_com_av)));
            }
        } else {
            aura.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.border_com_av)));
        }

        String visBlack = "";
        // The mark is reset to empty text for other comments so recycled rows lose it.
        if (item.isBlack()) visBlack = "⛔";
        holder.black.setText(visBlack);

        if (item.isFix()) holder.fix.setVisibility(View.VISIBLE);
        else holder.fix.setVisibility(View.GONE);

        if (item.isLike()) {
            // The + or - tag records the liked state on the icon alongside its red or muted tint.
            holder.likeIcon.setTag("+");
            holder.likeIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
        } else {
            holder.likeIcon.setTag("-");
            holder.likeIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_extra)));
        }
        holder.likeIcon.setOnClickListener(new PositionClickListener(this, pos));
        String like = item.getLikeCount();
        // Counts of four or more characters drop their last three digits and gain к, truncating
        // rather than rounding: 1500 and 1999 both show 1к, 12345 shows 12к; 0 shows nothing.
        if (!like.equals("0")) {
            if (like.length() >= 4) {
                like = like.substring(0, like.length() - 3);
                like += "к";
            }
        } else like = "";
        holder.likeCount.setText(like);

                // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not
                // it shows.
                if (item.isBlgrlike)
            holder.likeAuthor.setVisibility(View.VISIBLE);
        else holder.likeAuthor.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use type 0 and odd ones type 1, so rows alternate right and left layouts;
        // position 4 is type 0.
        if (position % 2 == 0) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
                // classicStyle uses one layout for both types. Only 0 and 1 come from
                // getItemViewType, so one case always sets view.
                if (PlayerActivity.classicStyle) {
            view = inflater.inflate(R.layout.com_item_3, parent, false);
        } else {
            switch (viewType) {
                case 0:
                    view = inflater.inflate(R.layout.com_item_nd_right, parent, false);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.com_item_nd_left, parent, false);
                    break;
            }
        }
        return new CommentHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
