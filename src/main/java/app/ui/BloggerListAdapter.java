/*
 * Adapter for a RecyclerView of bloggers: each Blogger_NP becomes a row with its name, an avatar
 * loaded by Glide, a tint that marks the selected blogger and an alarm icon. Selection is read
 * from two MainActivity2 statics: a row is highlighted only while currentBlogger is non-null and
 * selectedBloggerPos equals the row's position. Taps go to a TabClickListener given this adapter
 * and the position at bind time. The list is held by reference, so getItemCount follows its
 * current size.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlabex.blogvlog.Blogger_NP;
import com.zenlabex.blogvlog.MainActivity2;

import java.util.ArrayList;
import java.util.List;

import ru.evtatia.sdk.auth.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class BloggerListAdapter extends RecyclerView.Adapter {
    public Handler handler;
    public Context context;
    public List<Blogger_NP> bloggers;
    public final LayoutInflater inflater;

    @Override
    public final int getItemCount(
    ) {
        return bloggers.size();
    }

    @Override
    public final void onBindViewHolder
            (RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        
        // onCreateViewHolder only creates BloggerViewHolder, so this cast holds for every row.
        final BloggerViewHolder cHolder = (BloggerViewHolder) holder;
        final Blogger_NP blogger = bloggers.get(position);

        // Если обозреватель выбран в данный момент, окрашиваем его имя в фиолетовый цвет,
        //  если нет - то сбрасываем в стандартный цвет.
        if (MainActivity2.currentBlogger != null) {
            // Both colours are set in every branch because holders are reused: with
            // selectedBloggerPos 2, row 2 turns purple, and a reused holder later bound to row 5
            // is reset to the normal colours.
            if (MainActivity2.selectedBloggerPos == position) {
                // R here is the imported ru.evtatia.sdk.auth.R, so purple_700, purple_500 and the
                // image id come from it, while the other resources name the app's R in full.
                cHolder.nameText.setTextColor(context.getResources().getColor(R.color.purple_700));
                cHolder.blurImage.setImageTintList
                        (ColorStateList.valueOf(context.getResources().getColor(R.color.purple_700)));
            } else {
                cHolder.nameText.setTextColor(context.getResources().getColor(com.zenlabex.blogvlog.R.color.color_text_extra));
                cHolder.blurImage.setImageTintList
                        (ColorStateList.valueOf(context.getResources().getColor(com.zenlabex.blogvlog.R.color.main_extra)));
            }
        } else {
            cHolder.nameText.setTextColor(context.getResources().getColor(com.zenlabex.blogvlog.R.color.color_text_extra));
            cHolder.blurImage.setImageTintList
                    (ColorStateList.valueOf(context.getResources().getColor(com.zenlabex.blogvlog.R.color.main_extra)));
        }
        cHolder.nameText.setText(blogger.getName());
        String avatar = blogger.getAvatar();
        try {
            // Integer.MIN_VALUE in override is Glide's original-size value, so the image is not
            // scaled down to the view; RGB_565 uses two bytes per pixel instead of four. Errors
            // are only printed, so binding carries on.
            Glide.with(context)
                    .load(avatar)
                    .transition(GenericTransitionOptions.withNoTransition())
                    .apply(new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                                .placeholder(com.zenlabex.blogvlog.R.drawable.ic_no_photo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    )
                    .into(cHolder.avatarImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Обработка нажатия на запись
        cHolder.rootView.setOnClickListener(new TabClickListener(this, position));

        // Показываем значок, если id обозревателя есть в списке уведомлений
        if (MainActivity2.notificationsPref.contains(blogger.getId())) {
            cHolder.alarmIcon.setImageTintList
                    (ColorStateList.valueOf(context.getResources().getColor(R.color.purple_500)));
            cHolder.alarmIcon.setVisibility(View.VISIBLE);
        } else {
            cHolder.alarmIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View itemV = inflater.inflate(com.zenlabex.blogvlog.R.layout.drawer_blogger_rec_item, parent, false);
        return new BloggerViewHolder(itemV);
    }

    /**
     * Looks up the row's views once, so binding does not call findViewById again.
     */
    public static final class BloggerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView avatarImage;
        public ImageView blurImage;
        public TextView nameText;
        public ImageView alarmIcon;

        public BloggerViewHolder(View itemView) {
            super(itemView);
            // Сохраняем корневой элемент, в т.ч. для обработки нажатия
            this.rootView = itemView;
            this.avatarImage = itemView.findViewById(R.id.image);
            this.blurImage = itemView.findViewById(com.zenlabex.blogvlog.R.id.blur);
            this.nameText = itemView.findViewById(com.zenlabex.blogvlog.R.id.name);

            this.alarmIcon = itemView.findViewById(com.zenlabex.blogvlog.R.id.alarm);
        }
    }

    public BloggerListAdapter(Handler handler, Context context, ArrayList<Blogger_NP> bloggers) {
        this.handler = handler;
        this.context = context;
        this.bloggers = bloggers;
        this.inflater = LayoutInflater.from(context);
    }
}
