/*
 * Binds PendingRequest items to landscape rows in a RecyclerView, each with three text fields, a
 * tinted frame and a thumbnail loaded with Glide. Finished items are fully opaque with one tint,
 * and unfinished ones are dimmed. Tapping a thumbnail goes to an ItemClickListener built from the
 * adapter, the item and its position. The adapter's handler field is refreshed from each item as
 * it is bound, so it holds the handler of the most recently bound row.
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

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;




import java.util.ArrayList;
import java.util.List;

import ru.evtatia.sdk.auth.R;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class LandscapeAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final List<PendingRequest> items;
    public Context context;
    /**
     * Reassigned on every bind from the bound item; null until the first row is bound.
     */
    public Handler handler;

    public LandscapeAdapter(Context context, ArrayList<PendingRequest> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(com.zenlabex.blogvlog.R.layout.state_landscale_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        PendingRequest item = items.get(i);
        handler = item.handler;

        // Done items get full opacity and the purple tint from the imported R class; others drop
        // to 80% opacity with a dark gray tint.
        if (item.done) {
            holder.rootView.setAlpha(1.0f);
            holder.frameImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.purple_700)));
        } else {
            holder.rootView.setAlpha(0.8f);
            holder.frameImage.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(com.zenlabex.blogvlog.R.color.gray_dark)));
        }

        // The mapping does not follow the names: the title view shows tag, the duration view shows
        // label and the date view shows text.
        holder.titleView.setText(item.tag);
        holder.durationView.setText(item.label);
        holder.dateView.setText(item.text);

        RoundedImageView imageView = holder.previewImage;
        // item.url is used as a YouTube video id placed inside the thumbnail path, not as a full
        // address.
        String url = "https://i1.ytimg.com/vi/" + item.url + "/hqdefault.jpg";

        try {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            // RGB_565 decodes at two bytes per pixel instead of four, the placeholder shows while
            // loading, and ALL keeps both source and transformed images in the disk cache.
            options.format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(com.zenlabex.blogvlog.R.drawable.ic_no_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Integer.MIN_VALUE on both sides is Glide's original-size marker, so the image is
            // requested at full size rather than at the view's size.
            Glide.with(context)
                    .load(url)
                    .apply(options.override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both the row tag and the listener capture the position at bind time, so they go stale if
        // items move without a rebind.
        holder.rootView.setTag(String.valueOf(i));
        holder.previewImage.setOnClickListener(new ItemClickListener(this, item, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final RoundedImageView previewImage;
        public ImageView frameImage;
        public TextView titleView;
        public TextView durationView;
        public TextView dateView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            // Looked up once per holder so binding does not repeat findViewById for each row.
            frameImage = view.findViewById(com.zenlabex.blogvlog.R.id.kadr);
            previewImage = view.findViewById(com.zenlabex.blogvlog.R.id.prev);
            titleView = view.findViewById(com.zenlabex.blogvlog.R.id.title);
            durationView = view.findViewById(com.zenlabex.blogvlog.R.id.duration);
            dateView = view.findViewById(com.zenlabex.blogvlog.R.id.date);
        }
    }
}
