/*
 * A RecyclerView adapter for a profile's blog videos. Each row shows the title, time and duration,
 * plus a thumbnail that Glide loads from an image address built from the video id. A thumbnail tap
 * goes to ProfileItemClickListener and a row long press to VideoLongClickListener, each with the
 * bound position. The handler those listeners message is taken from the video bound most recently.
 * Every bind fades the row in.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlabex.blogvlog.ProfBlogVideo;
import com.zenlabex.blogvlog.R;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.DecodeFormat;

public final class VideoAdapter extends RecyclerView.Adapter {
   /**
    * This is null until the first bind, and each bind replaces it with the bound video's handler.
    */
   public Handler handler;
   public Context context;
   public final LayoutInflater inflater;
   public final List<ProfBlogVideo> videos;

   /**
    * The given list is stored as passed, so later changes to it need the adapter's notify calls.
    */
   public VideoAdapter(Context context, ArrayList videos) {
      this.context = context;
      this.videos = videos;
      this.inflater = LayoutInflater.from(context);
   }

   // short fade used as long-press feedback
   public static void playPressAnimation(VideoAdapter adapter, View view) {
      Animation animation = new AlphaAnimation(1.0F, 0.5F);
      animation.setDuration(500L);
      animation.setRepeatMode(2);
      animation.setRepeatCount(1);
      view.startAnimation(animation);
   }

   @Override
   public final int getItemCount() {
      return this.videos.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new VideoAdapter.VideoViewHolder(this.inflater.inflate(R.layout.prof_blog_video_item, parent, false));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
      VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) viewHolder;
      ProfBlogVideo video = this.videos.get(position);
      this.handler = video.getHandler();
      // The row and the thumbnail are both tagged with the vidCdId, which is separate from the
      // vidId used for the image.
      holder.itemView.setTag(video.getVidCdId());
      holder.time.setText(video.getTime());
      holder.title.setText(video.getTitle());
      holder.duration.setText(video.getDuration());
      holder.thumbnail.setTag(video.getVidCdId());
      ImageView thumbnail = holder.thumbnail;
      StringBuilder builder = new StringBuilder();
      // The thumbnail is the sddefault image for getVidId().
      builder.append("https://i1.ytimg.com/vi/");
      builder.append(video.getVidId());
      builder.append("/sddefault.jpg");
      String url = builder.toString();

      try {
         ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(url)
               .transition(GenericTransitionOptions.withNoTransition()).centerCrop()).format(DecodeFormat.PREFER_RGB_565)).into(thumbnail);
      } catch (Exception e) {
         // Load errors are only printed, and binding goes on to set the listeners.
         e.printStackTrace();
      }

      // Both listeners keep the position as of this bind.
      holder.thumbnail.setOnClickListener(new ProfileItemClickListener(this, position));
      holder.itemView.setOnLongClickListener(new VideoLongClickListener(this, position));
      View itemView = holder.itemView;
      // The fade runs from 0 to 1 over 500 ms. With repeatCount 0 it plays once, so the repeat
      // mode has no effect, and every rebind replays it.
      Animation animation = new AlphaAnimation(0.0F, 1.0F);
      animation.setDuration(500L);
      animation.setRepeatMode(2);
      animation.setRepeatCount(0);
      itemView.startAnimation(animation);
   }

   public static final class VideoViewHolder extends RecyclerView.ViewHolder {
      public View itemView;
      public TextView title;
      public ImageView thumbnail;
      public TextView time;
      public TextView duration;

      public VideoViewHolder(View itemView) {
         super(itemView);
         this.itemView = itemView;
         this.title = (TextView) itemView.findViewById(R.id.title);
         // The thumbnail and time ids come from a different R class than the title and duration
         // ids. The inflated layout must contain views with those ids.
         this.thumbnail = (ImageView) itemView.findViewById(ru.evtatia.sdk.auth.R.id.image);
         this.time = (TextView) itemView.findViewById(ru.evtatia.sdk.auth.R.id.time);
         this.duration = (TextView) itemView.findViewById(R.id.duration);
      }
   }
}
