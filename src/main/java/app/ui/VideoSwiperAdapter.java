/*
 * RecyclerView adapter that shows a row of videos from a list of PendingRequest items. Each bound
 * row shows or hides an overlay frame by the item's done flag. It loads the same thumbnail, built
 * from the item's url field, twice through Glide: once shrunk to 50 by 50 and once at full size.
 * Each row also gets touch and click listeners built from the adapter itself.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import com.bumptech.glide.load.DecodeFormat;

public final class VideoSwiperAdapter extends RecyclerView.Adapter<VideoSwiperAdapter.VideoViewHolder> {
    public Handler handler;
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<PendingRequest> videos;

    /**
     * currentPage and scrollOffset start at 0, and this class never changes them.
     */
    public int currentPage = 0;
    public float scrollOffset = 0;
    public int itemWidth = 0;
    public VideoSwiperAdapter(Handler handler, PlayerActivity context, ArrayList<PendingRequest> videos) {
        this.handler = handler;
        this.context = context;
        this.videos = videos;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String errorM = PlayerActivity.lastError;
        // itemWidth is half the screen width in pixels, truncated; a 1080-pixel screen gives 540.
        itemWidth = (int)((float)context.getResources().getDisplayMetrics().widthPixels / 2);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        // RGB_565 uses two bytes per pixel instead of four and has no alpha.
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        // Both branches are needed because a recycled holder keeps the visibility set for an
        // earlier item.
        if(videos.get(position).done) {
            holder.frame.setVisibility(View.GONE);
        } else {
            holder.frame.setVisibility(View.VISIBLE);
        }

        // The item's url field supplies the video id in the thumbnail path.
        String url = "https://i1.ytimg.com/vi/" + videos.get(position).url + "/sddefault.jpg";
        try {
            // The foreground image is decoded at 50 by 50, and the placeholder color shows until
            // it loads. Any exception is printed and the row is still bound.
            Glide.with(context)
                    .load(url)
                    .centerCrop().placeholder(R.color.black_dark_trans).format(format)
                    .override(50,50)
                    .into(holder.thumbnail);
        } catch (Exception e) {e.printStackTrace();}

        url = "https://i1.ytimg.com/vi/" + videos.get(position).url + "/sddefault.jpg";
        try {
            // The backdrop loads the same URL without a size override, so Glide sizes it to the
            // target view.
            Glide.with(context)
                    .load(url)
                    .centerCrop().placeholder(R.color.black_dark_trans).format(format)
                    .into(holder.backdrop);
        } catch (Exception e) {e.printStackTrace();}

        // New listeners are made on every bind, but they hold only the adapter, not the position.
        holder.container.setOnTouchListener(new TouchXTracker(this));
        holder.container.setOnClickListener(new DoubleTapListener(this));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.swiper_vp_item, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Caches the four views of swiper_vp_item so that binding does not search the view tree each
     * time.
     */
    public final static class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public View container;
        public ImageView thumbnail;
        public ImageView backdrop;
        public View frame;

        public VideoViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.item);
            // This id comes from a different R class than the other three.
            thumbnail = view.findViewById(ru.evtatia.sdk.auth.R.id.image);
            backdrop = view.findViewById(R.id.image2);
            frame = view.findViewById(R.id.imageFrame);
        }
    }
}
