/*
 * Binds profile video items to rows of the prof_com_video_item layout for a RecyclerView. Each
 * bind loads the thumbnail through Glide from the item's video id, tags the row and thumbnail with
 * that id, and shows the comment count. It also attaches ProfVidClickListener to the comment area
 * and ProfVidActionClickListener to the thumbnail. The adapter's handler field is overwritten on
 * each bind, so it holds the handler of the item bound most recently.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfVidItem;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ProfileVideoAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final List<ProfVidItem> items;
    public Handler handler;
    public Context context;

    /**
     * The list is stored as passed, not copied, so changes the caller makes to it appear here once
     * the adapter is notified.
     */
    public ProfileVideoAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final ProfileVideoAdapter.VideoViewHolder holder = (VideoViewHolder) viewHolder;
        ProfVidItem resultItem = this.items.get(position);

        handler = resultItem.getHandler();

        holder.rootView.setTag(resultItem.getVidId());
        
        ImageView imageView = holder.thumbnail;
        String src = resultItem.getVidId();
        
        try {
            // PREFER_RGB_565 decodes without alpha at two bytes per pixel, and the ic_no_photo
            // placeholder shows while the image loads. An exception thrown while starting the
            // request is only printed.
            Glide.with(this.context).load(src)
        .apply(((RequestOptions) new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565).placeholder(R.drawable.ic_no_photo).diskCacheStrategy(DiskCacheStrategy.ALL)).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    
        holder.thumbnail.setTag(resultItem.getVidId());
        
        TextView countView = holder.commentCount;
        String commentCount = resultItem.getComCount();
        countView.setText(commentCount);

        // Both listeners capture the position as it was at bind time, so rows that move without
        // being rebound keep their old index.
        holder.commentParent.setOnClickListener(new ProfVidClickListener(this, position, holder, resultItem));
        holder.thumbnail.setOnClickListener(new ProfVidActionClickListener(this, position, resultItem));

        // The flag is read but not used; the block always ends in the catch.
        try {
            boolean loadingEnabled = MainActivity2.loadingEnabled;
            throw null;
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.prof_com_video_item, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    /**
     * Caches the root view, thumbnail, comment count and comment area, so a bind does not search
     * the layout again.
     */
    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnail;
        public TextView commentCount;
        public View commentParent;
        public VideoViewHolder(View itemView){
            super(itemView);
            this.rootView = itemView;
            TextView titleView = itemView.findViewById(R.id.title);
            // The thumbnail and container ids come from a different R class than the row's other
            // ids, so the layout must define them under that one.
            this.thumbnail = (ImageView)itemView.findViewById(ru.evtatia.sdk.auth.R.id.image);
            this.commentCount = (TextView)itemView.findViewById(R.id.comCount);
            LinearLayout container = itemView.findViewById(ru.evtatia.sdk.auth.R.id.container);
            this.commentParent = itemView.findViewById(R.id.comParent);
        }
  }
}
