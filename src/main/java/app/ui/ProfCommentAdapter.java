/*
 * RecyclerView adapter for a profile's comment list, with one prof_blog_com_item row per
 * ProfComItem. Binding fills visible items with author, body, formatted time, a Glide-loaded
 * avatar and a YouTube thumbnail. It tints the like icon by isAuthorLike and fades the row in;
 * hidden items collapse to GONE. Row listeners hold the adapter and send their messages through
 * handler, which is taken from the most recently bound visible item. The item list is kept by
 * reference, so changes the caller makes appear only after a notify call.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfComItem;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ProfCommentAdapter extends RecyclerView.Adapter<ProfCommentAdapter.ProfCommentHolder> {
    public Context context;
    public final List<ProfComItem> items;
    /**
     * Reassigned from the item on every visible bind, so listeners use whichever handler was bound
     * last; it stays null until a visible item is bound.
     */
    public Handler handler;
    public final LayoutInflater inflater;

    /**
     * The list is not copied, so inserts and removals made by the caller must be followed by the
     * matching notify call.
     */
    public ProfCommentAdapter(Context context, ArrayList<ProfComItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ProfCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.prof_blog_com_item, parent, false);
        return new ProfCommentHolder(rootView);
    }

    @Override
    public final void onBindViewHolder(ProfCommentHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        // RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory for avatars and
        // thumbnails at some loss of colour depth.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        final ProfComItem item = items.get(position);
        // Hidden items keep their slot in the list but render as GONE.
        if (item.isVisible){
            handler = item.getHandler();
            holder.itemView.setVisibility(View.VISIBLE);
            item.getParamsLine();

            holder.authorView.setText(item.getAuthor());
            holder.bodyView.setText(item.getBody());

            // A time of 0 or an unparseable time clears timeView's text.
            long time = 0;
            try {
                time = Long.parseLong(item.getTime());
            } catch (NumberFormatException e) {
            }
            if (time != 0){
                TextView textView = holder.timeView;
                String date = "";
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time);
                    // The day text is day-of-month, the month name from R.array.month indexed by
                    // Calendar.MONTH (0-based, so the array needs 12 entries), and the year.
                    String day = calendar.get(Calendar.DAY_OF_MONTH) + " " + context.getResources().getStringArray(R.array.month)[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);
                    String minutes = String.valueOf(calendar.get(Calendar.MINUTE));
                    // Minutes are padded to two digits, so the clock reads 9:05 rather than 9:5;
                    // hours are not padded.
                    if (minutes.length() < 2) {
                        minutes = "0" + minutes;
                    }
                    String clock = calendar.get(Calendar.HOUR_OF_DAY) + ":" + minutes;
                    // The match only works if MainActivity2.todayDate uses this same
                    // day-month-year text; on a match the today and at strings are shown with the
                    // clock.
                    if (MainActivity2.todayDate.equals(day)) {
                        date = context.getResources().getString(R.string.today) + " " + context.getResources().getString(R.string.at) + " " + clock;
                    } else {
                        date = day + " " + clock;
                    }
                } catch (Exception e) {
                }
                // Any formatting failure leaves date empty, so the view ends up cleared.
                textView.setText(date);
            } else {
                holder.timeView.setText("");
            }

            holder.authorView.setText(item.getAuthor());
            ImageView imageView = holder.avatarView;
            String avatarUrl = item.getAvatar();
            try {
                RequestOptions requestOptions = (RequestOptions) new RequestOptions().centerCrop().format(decodeFormat).placeholder(R.drawable.ic_no_photo).diskCacheStrategy(DiskCacheStrategy.ALL);

                // Integer.MIN_VALUE is Glide's original-size marker, so the avatar is decoded at
                // source size and then centre-cropped.
                Glide.with(context).load(avatarUrl).apply(requestOptions.override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImageView thumbView = holder.videoView;
            // The item's video id is placed into YouTube's public thumbnail path ending in
            // /sddefault.jpg.
            String thumbUrl = "https://i1.ytimg.com/vi/" + item.getVidId() + "/sddefault.jpg";
            try {
                RequestBuilder thumbRequest = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(thumbUrl).centerCrop()).format(decodeFormat);
                thumbRequest.into(thumbView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Listeners are recreated on every bind, so each one captures the current item and
            // position.
            holder.videoView.setOnClickListener(new CommentItemClickListener(this, holder, item));

            holder.itemView.setOnLongClickListener(new CommentLongClickListener(this, position));
            // The tag records the like state that LikeClickListener reads back from the clicked
            // view.
            if (item.isAuthorLike()) {
                holder.likeView.setTag("+");
                holder.likeView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red)));
            } else {
                holder.likeView.setTag("-");
                holder.likeView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_text_extra)));
            }
            holder.likeView.setOnClickListener(new LikeClickListener(this, position));
            View vFade = holder.itemView;
            // Every bind fades the row in from 0 to 1 over 300 ms, including rebinds triggered by
            // notifyItemChanged.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            vFade.startAnimation(alphaAnimation);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's views once per inflated layout, so binds avoid repeated findViewById calls.
     */
    public static final class ProfCommentHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView authorView;
        public TextView bodyView;
        public TextView timeView;
        public ImageView videoView;
        /**
         * Same root view as RecyclerView.ViewHolder.itemView, assigned again from the inflated
         * layout.
         */
        public View itemView;
        public ImageView likeView;
        public View menuView;

        public ProfCommentHolder(View view) {
            super(view);
            this.itemView = view;
            this.avatarView = (ImageView) view.findViewById(R.id.image);
            this.bodyView = (TextView) itemView.findViewById(R.id.body);
            this.timeView = (TextView) itemView.findViewById(R.id.time);
            this.authorView = (TextView) itemView.findViewById(R.id.author);
            this.videoView = (ImageView) itemView.findViewById(R.id.video);
            Spinner spinner = itemView.findViewById(R.id.spinner);
            this.likeView = (ImageView) itemView.findViewById(R.id.like);
            this.menuView = itemView.findViewById(R.id.menu);
        }
    }
}
