/*
 * RecyclerView adapter that shows State items as rows with a thumbnail, title, date, an optional
 * pinned label and an optional colour tint. Rows are bound from the states list by position. The
 * thumbnail is loaded with Glide from a URL built from the state id, and taps go to
 * AnimatedItemClickListener with this adapter and the row position. Both the pinned label and the
 * tint come from substrings of the state's params string.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.State;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class StateAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final List<State> states;

    /**
     * Caches the five child views of one rec_item row, plus the row itself, which receives the
     * click listener.
     */
    public static final class StateViewHolder extends RecyclerView.ViewHolder {
        public final View parentView;
        public TextView dateView;
        public TextView pinnedView;
        public final ImageView preview;
        public final View root;
        public TextView titleView;

        public StateViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.parentView = itemView.findViewById(R.id.parent);
            this.preview = (ImageView) itemView.findViewById(R.id.prev);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            this.pinnedView = (TextView) itemView.findViewById(R.id.zakrep);
            this.dateView = (TextView) itemView.findViewById(R.id.date);
        }
    }

    /**
     * Overwritten on every bind with the handler of the state just bound, so it follows the most
     * recently bound row.
     */
    public Handler handler;
    public Context context;

    public StateAdapter(Context context, ArrayList<State> states) {
        this.context = context;
        // Keeps the caller's list by reference, so later changes to it appear after a notify call.
        this.states = states;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.states.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new StateViewHolder(this.inflater.inflate(R.layout.rec_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StateViewHolder state = (StateViewHolder) holder;
        State item = (State) this.states.get(position);
        this.handler = item.getHandler();
        state.titleView.setText(item.getItemTitle());
        // The state id is placed in a fixed image-host path ending in hqdefault.jpg.
        String url = new StringBuilder("https://img.youtube.com/vi/").append(item.getId()).append("/hqdefault.jpg")
                .toString();
        try {
            // Loads with center crop and RGB_565 decoding (2 bytes per pixel instead of 4 for
            // ARGB_8888). It shows a placeholder while loading, caches to disk with ALL, and uses
            // no transition. override(MIN_VALUE, MIN_VALUE) equals Glide's Target.SIZE_ORIGINAL,
            // so the image keeps its source size.
            Glide.with(this.context).load(url).transition(GenericTransitionOptions.withNoTransition()).transition(GenericTransitionOptions.withNoTransition())
                    .apply(((RequestOptions) new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565).placeholder(R.drawable.ic_no_photo).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(state.preview);
        } catch (Exception e) {
            // Exceptions thrown while building the request are printed, and binding continues.
            e.printStackTrace();
        }
        // A new listener is made on each bind, replacing the one set for the row's earlier item.
        state.root.setOnClickListener(new AnimatedItemClickListener(this, position));
        String params = item.getParams();
        TextView textView;
        String text;
        // Substring match: any params containing ZAKREP shows the pinned text. Otherwise the label
        // is set to empty, so a reused row does not keep an earlier label.
        if (params.contains("ZAKREP")) {
            textView = state.pinnedView;
            text = this.context.getResources().getString(R.string.zakrep);
        } else {
            textView = state.pinnedView;
            text = "";
        }
        textView.setText(text);
        state.dateView.setText(item.getItemDate());
        // Tint applies only when params contains color. The first of red, green, blue, yellow,
        // purple or orange found in params wins. If none is present the row has no tint.
        state.parentView.setBackgroundTintList(null);
        if (!params.contains("color")) {
            return;
        }
        View view;
        Resources resources;
        int colorResId;
        // The order of these checks decides, not the position in params. For example,
        // color-blue-green contains green, which is checked before blue, so the row is tinted
        // green.
        if (params.contains("red")) {
            view = state.parentView;
            resources = this.context.getResources();
            colorResId = R.color.red;
        } else if (params.contains("green")) {
            view = state.parentView;
            resources = this.context.getResources();
            colorResId = R.color.green;
        } else if (params.contains("blue")) {
            view = state.parentView;
            resources = this.context.getResources();
            colorResId = R.color.blue;
        } else if (params.contains("yellow")) {
            view = state.parentView;
            resources = this.context.getResources();
            colorResId = R.color.yellow;
        } else if (params.contains("purple")) {
            view = state.parentView;
            resources = this.context.getResources();
            colorResId = R.color.purple;
        } else if (params.contains("orange")) {
            view = state.parentView;
            resources = this.context.getResources();
            colorResId = R.color.orange;
        } else {
            return;
        }
        // ColorStateList.valueOf gives the same colour for every view state.
        view.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(colorResId)));
    }
}
