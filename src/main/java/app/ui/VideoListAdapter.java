/*
 * A RecyclerView adapter that shows a list of State items as video rows inflated from
 * rec_item_once. Each bind fills the row with the name of MainActivity2.currentBlogger and with
 * the item's title, duration and date. It also loads a thumbnail through Glide using the item's id
 * and attaches a ColorButtonClickListener built from this adapter, the holder and the position.
 * The handler field is overwritten with the bound State's handler on every bind, so it always
 * holds the handler of the item bound most recently.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public final class VideoListAdapter extends RecyclerView.Adapter {
    public Context context;
    public Handler handler;
    public final LayoutInflater inflater;
    public final List<State> states;

    /**
     * The list is held by reference, and getItemCount reads its size on every call, so changes to
     * the list appear once the adapter is notified.
     */
    public VideoListAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.states = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.states.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new VideoViewHolder(this.inflater.inflate(R.layout.rec_item_once, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @SuppressLint({"RecyclerView"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        final State state = this.states.get(position);
        this.handler = state.getHandler();
        // The name comes from the shared current blogger, not from the State, so every row shows
        // the same name.
        videoViewHolder.nameView.setText(MainActivity2.currentBlogger.getName());
        videoViewHolder.titleView.setText(state.getItemTitle());
        videoViewHolder.durationView.setText(state.getDuration());
        final ImageView imageView = videoViewHolder.thumbView;
        // The thumbnail address is a fixed image path with the State's id inserted into it and
        // hqdefault.jpg as the file name.
        String concat = "https://i1.ytimg.com/vi/" + state.getId() + "/hqdefault.jpg";
        try {
            // The image is loaded center-cropped in RGB_565, with no transition or animation, a
            // placeholder and full disk caching. The override size of Integer.MIN_VALUE is Glide's
            // SIZE_ORIGINAL, which asks for the image at its source size. If the load fails to
            // start, the error is only printed.
            Glide.with(this.context).load(concat).transition(GenericTransitionOptions.withNoTransition()).apply(((RequestOptions) ((RequestOptions) new RequestOptions().centerCrop().dontAnimate()).format(DecodeFormat.PREFER_RGB_565).placeholder(R.drawable.placeholder_a)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener keeps the position it received at bind time until the row is bound again.
        videoViewHolder.itemView.setOnClickListener(new ColorButtonClickListener(this, videoViewHolder, position));
        // Line breaks in the date are replaced with spaces, so the date shows on a single line of
        // text.
        videoViewHolder.dateView.setText(state.getItemDate().replace("\n", " "));
    }

    /**
     * Looks up the row's views once, when the holder is created, so that binding does not search
     * the view tree again.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public View loadView;
        public TextView dateView;
        public TextView durationView;
        public TextView nameView;
        public final View parentView;
        public TextView titleView;
        public final ImageView thumbView;

        public VideoViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.parentView = view.findViewById(R.id.parent);
            this.thumbView = (ImageView) view.findViewById(R.id.prev);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.dateView = (TextView) view.findViewById(R.id.date);
            this.durationView = (TextView) view.findViewById(R.id.duration);
            this.loadView = view.findViewById(R.id.load);
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }
}
