/*
 * Binds a list of State items into a RecyclerView, with one extra header row on top. Row 0 shows
 * the current blogger from MainActivity2: avatar, preview image, name, and an alarm button. The
 * button's tag, "+" or "-", tracks whether the blogger id is in the SETTINGS NOTIFICATIONS string,
 * and tapping it toggles a Firebase topic subscription. Every other row shows states.get(position
 * - 1). Tapping an item row flashes it, stores the row and index in MainActivity2 static fields,
 * and sends message 777 to the handler taken from the last bound State.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenlabex.blogvlog.Blogger_NP;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.State;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held as passed in, not copied, so changes the caller makes to the list show after a notify
     * call.
     */
    public final List<State> states;
    /**
     * Null until an item row is bound; onBindViewHolder then sets it from that row's State, so
     * clicks use the handler of the most recently bound item.
     */
    public Handler handler;

    /**
     * Caches the views of one rec_item_once row so binding does no lookups.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public View loadView;
        public TextView titleView;
        public TextView nameView;
        public ImageView previewImage;
        public TextView durationView;
        public View rootView;
        public TextView dateView;

        public ItemViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.previewImage = (ImageView) view.findViewById(R.id.prev);
            this.dateView = (TextView) view.findViewById(R.id.date);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            this.loadView = view.findViewById(R.id.load);
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }

    /**
     * Set on the header avatar so taps on it do nothing, replacing any listener the view had.
     */
    public final class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    public final class ItemClickListener implements View.OnClickListener {
        public final PlaylistAdapter outer;
        public final ItemViewHolder holder;
        /**
         * Adapter position of the row, counting the header as 0.
         */
        public final int position;

        public ItemClickListener(PlaylistAdapter PlaylistAdapter, ItemViewHolder ItemViewHolder, int idx) {
            this.outer = PlaylistAdapter;
            this.holder = ItemViewHolder;
            this.position = idx;
        }

        @Override
        public final void onClick(View view) {
            // The row is highlighted and then disabled for 200 ms, so a second tap in that window
            // is ignored; ItemResetRunnable undoes both.
            this.holder.rootView.setBackgroundColor(this.outer.context.getResources().getColor(R.color.main));
            this.holder.previewImage.setBackgroundTintList(ColorStateList.valueOf(this.outer.context.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_700)));
            view.setEnabled(false);
            this.outer.handler.postDelayed(new ItemResetRunnable(this, view), 200L);
            MainActivity2.lastClickedView = this.holder.rootView;
            // The position counts the header, so one is subtracted to get the states index. A tap
            // on row 3 stores 2, the item bound from states.get(2).
            MainActivity2.pendingTaps = this.position - 1;
            // The static fields are set before the message is queued, so they are already in place
            // when the handler takes 777.
            this.outer.handler.sendEmptyMessage(777);
        }

        /**
         * Restores the transparent background, clears the tint and re-enables the tapped view.
         */
        public final class ItemResetRunnable implements Runnable {
            public final ItemClickListener listener;
            public final View view;

            public ItemResetRunnable(ItemClickListener ItemClickListener, View view) {
                this.listener = ItemClickListener;
                this.view = view;
            }

            @Override
            public void run() {
                this.listener.holder.rootView.setBackgroundColor(this.listener.outer.context.getResources().getColor(R.color.trans));
                this.listener.holder.previewImage.setBackgroundTintList(null);
                view.setEnabled(true);
            }
        }
    }

    /**
     * Caches the views of the rec_header row, including the alarm button whose tag holds the
     * subscription state.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;
        public ImageView mainImage;
        public View rootView;
        public TextView nameView;
        public ImageView alarmButton;

        public HeaderViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.mainImage = (ImageView)view.findViewById(R.id.imageMain);
            this.avatarImage = (ImageView)view.findViewById(R.id.avatar);
            this.nameView = (TextView)view.findViewById(R.id.name);
            this.alarmButton = (ImageView)view.findViewById(R.id.alarm);
        }
    }

    /**
     * The raw list is expected to hold State objects; states.get is used as State when binding.
     */
    public PlaylistAdapter(Context context1, ArrayList ArrayList) {
        this.context = context1;

        this.states = ArrayList;

        LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return this.states.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is type 0 and items are type 1; onCreateViewHolder relies on these same values.
        int isHeader = position == 0 ? 1 : 0;
        if (isHeader != 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DecodeFormat decodeFormat;
        int colorTint;
        // RGB_565 uses 2 bytes per pixel and drops alpha, halving bitmap memory compared with
        // ARGB_8888.
        decodeFormat = DecodeFormat.PREFER_RGB_565;

        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
            SharedPreferences prefs = this.context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            String notificationsString = prefs.getString("NOTIFICATIONS", "");
            Blogger_NP bloggerCurrentL = MainActivity2.currentBlogger;
            // A plain substring check on the stored string decides the initial state; the tag set
            // here is what the click handler reads back.
            if (notificationsString.contains(bloggerCurrentL.getId())) {
                holder.alarmButton.setTag("+");
                holder.alarmButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_alarm_true));

                holder.alarmButton.setBackground(this.context.getResources().getDrawable(R.drawable.ic_alarm_true));
                ImageView alarmButton = holder.alarmButton;
                colorTint = this.context.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_700);
                alarmButton.setImageTintList(ColorStateList.valueOf(colorTint));
            } else {
                holder.alarmButton.setTag("-");

                holder.alarmButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_alarm_false));
                holder.alarmButton.setBackground(this.context.getResources().getDrawable(R.drawable.ic_alarm_false));
                holder.alarmButton.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ru.evtatia.sdk.auth.R.color.white)));
            }
            holder.alarmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The blogger acted on is bloggerList.get(currentBlogger.getPos()), so getPos
                    // must be a valid index into bloggerList.
                    int m_position = MainActivity2.currentBlogger.getPos();
                    ImageView imageView_alarm = holder.alarmButton;
                    Context context_p = context;

                    // Alpha goes from 1 to 0.5 over 100 ms, then plays once in reverse (repeat
                    // mode 2), a 200 ms blink back to full.
                    Animation anim = new AlphaAnimation(1.0F, 0.5F);
                    anim.setDuration(100L);
                    anim.setRepeatMode(2);
                    anim.setRepeatCount(1);
                    view.startAnimation(anim);

                    SharedPreferences settingsPrefs = context_p.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
                    Blogger_NP bloggerModel = MainActivity2.bloggerList.get(m_position);
                    String bloggerId  = bloggerModel.getId();
                    // findViewById on a view returns the view itself when its id matches, so this
                    // is the same alarm button.
                    ImageView alarmView = imageView_alarm.findViewById(R.id.alarm);
                    String status = alarmView.getTag().toString();
                    // "+" means subscribed: the icon turns white and the topic "sub"+id is
                    // unsubscribed. NotificationRemoveCallback runs only on success. The icon and
                    // toast change at once, before the task ends.
                    if (status.equals("+")) {
                        alarmView.setImageDrawable(context_p.getResources().getDrawable(R.drawable.ic_alarm_false));
                        alarmView.setBackground(context_p.getResources().getDrawable(R.drawable.ic_alarm_false));
                        ColorStateList colorwhite = ColorStateList.valueOf(context_p.getResources().getColor(ru.evtatia.sdk.auth.R.color.white));
                        alarmView.setImageTintList(colorwhite);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("sub" + bloggerId).addOnSuccessListener(new NotificationRemoveCallback(settingsPrefs, bloggerId));

                        Toast.makeText(context_p, "'" + bloggerModel.getName() + "' " + context_p.getResources().getString(R.string.alarm_off), Toast.LENGTH_SHORT).show();
                        status = "-";
                    } else {
                        // Only "-" subscribes; any other tag leaves the view as is and is written
                        // back unchanged.
                        if (status.equals("-")) {
                            alarmView.setImageDrawable(context_p.getResources().getDrawable(R.drawable.ic_alarm_true));
                            alarmView.setBackground(context_p.getResources().getDrawable(R.drawable.ic_alarm_true));
                            ColorStateList colorpurple = ColorStateList.valueOf(context_p.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_700));
                            alarmView.setImageTintList(colorpurple);
                            FirebaseMessaging.getInstance().subscribeToTopic("sub" + bloggerId).addOnSuccessListener(new NotificationSaveCallback(settingsPrefs, bloggerId));

                            Toast.makeText(context_p, "'" + bloggerModel.getName() + "' " + context_p.getResources().getString(R.string.alarm_on), Toast.LENGTH_SHORT).show();
                            status = "+";
                        }
                    }
                    alarmView.setTag(status);
                    // Clears drawerLoaded after each toggle.
                    if (MainActivity2.drawerLoaded) {
                        MainActivity2.drawerLoaded = false;
                    }
                }
            });
            // Static guard: the images and the name load only while bloggerNeedsReset is false,
            // and it is set to true at once, so later header binds skip this until something
            // clears it.
            if (!MainActivity2.bloggerNeedsReset) {
                MainActivity2.bloggerNeedsReset = true;
                // Avatar URL is built from string resources and the blogger id, ending in
                // _small.png; the main image uses the same base with _prev.png.
                String url = new StringBuilder("http://")

                        .append(this.context.getResources().getString(R.string.app_company_lower)).append(".")
                        .append(this.context.getResources().getString(R.string.bgt_1)).append(".")
                        .append(this.context.getResources().getString(R.string.bgt_2)).append("/base/")
                        .append(this.context.getResources().getString(R.string.app_abrv)).append("/avs/")
                        .append(MainActivity2.currentBlogger.getId()).append("_small.png")

                        .toString();
                try {
                    // override(Integer.MIN_VALUE, Integer.MIN_VALUE) is Glide's original-size
                    // value, so no downscaling. DiskCacheStrategy.ALL caches both source and
                    // decoded data, and the placeholder shows while loading.
                    Glide.with(this.context)
                            .load(url)
                            .transition(GenericTransitionOptions.withNoTransition())
                            .apply(((RequestOptions) ((RequestOptions) new RequestOptions()
                            .centerCrop()
                            .dontAnimate())
                            .format(decodeFormat)
                            .placeholder(R.drawable.placeholder_a)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                            .into(holder.avatarImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.avatarImage.setOnClickListener(new NoOpClickListener());
                holder.nameView.setText(MainActivity2.currentBlogger.getName());
                String url2 = "http://" + this.context.getResources().getString(R.string.app_company_lower) + "." + this.context.getResources().getString(R.string.bgt_1) + "." + this.context.getResources().getString(R.string.bgt_2) + "/base/" + this.context.getResources().getString(R.string.app_abrv) + "/avs/" + MainActivity2.currentBlogger.getId() + "_prev.png";
                Glide.with(this.context)
                        .load(url2)
                        .transition(GenericTransitionOptions.withNoTransition())
                        .apply(((RequestOptions) new RequestOptions()
                        .centerCrop()
                        .format(decodeFormat))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.mainImage);
            }
        } else if (viewHolder instanceof ItemViewHolder) {

            // The header shifts items by one, so row n binds states.get(n - 1).
            final State currentItem = this.states.get(position - 1);

            ItemViewHolder holder = (ItemViewHolder)viewHolder;
            // Overwritten on every item bind, and it is the handler click listeners send to.
            handler = currentItem.getHandler();
            holder.nameView.setText(MainActivity2.currentBlogger.getName());
            holder.titleView.setText(currentItem.getItemTitle());

            // Thumbnail URL is formed from the item id alone.
            String url3 = "https://i1.ytimg.com/vi/" + currentItem.getId() + "/hqdefault.jpg";
            try {
                Glide.with(this.context)
                        .load(url3)
                        .transition(GenericTransitionOptions.withNoTransition())
                        .apply(((RequestOptions) ((RequestOptions) new RequestOptions()
                                .centerCrop()
                                .dontAnimate())
                                .format(decodeFormat)
                                .placeholder(R.drawable.placeholder_a)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                        .into(holder.previewImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.durationView.setText(currentItem.getDuration());
            // Newlines in the date become spaces so it fits one line.
            holder.dateView.setText(currentItem.getItemDate().replace("\n", " "));

            // The listener gets the adapter position; the minus one is applied at click time.
            holder.rootView.setOnClickListener(new ItemClickListener(this, holder, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View header = LayoutInflater.from((Context) parent.getContext()).inflate(R.layout.rec_header, parent, false);
            return new HeaderViewHolder(header);
        }
        // Only types 0 and 1 exist; any other value throws.
        if (viewType != 1) {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        View item = LayoutInflater.from((Context) parent.getContext()).inflate(R.layout.rec_item_once, parent, false);
        return new ItemViewHolder(item);
    }
}
