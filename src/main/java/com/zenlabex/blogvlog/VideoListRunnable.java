/*
 * Runs on the UI thread after VideoLoader has collected entries and builds one row per
 * "&&"-separated entry. Field 1 is the video id, 2 the title, 3 the upload time in seconds and 4
 * the duration text. The row and delete tags carry the id, while the thumbnail tag keeps the whole
 * line for VideoItemClickListener. Afterwards the loading view is hidden and the empty view is
 * shown only for an empty list.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class VideoListRunnable implements Runnable {
    public final VideoLoader loader;

    public VideoListRunnable(final VideoLoader videoLoader) {
        this.loader = videoLoader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.loader.videoEntries != null) {
            for (int i = 0; i < this.loader.videoEntries.size(); i++) {
                // Each entry needs at least five "&&" fields; field 0 is not read here.
                String videoId = this.loader.videoEntries.get(i).split("&&")[1].trim();
                // Only the thumbnail lookup uses the id with the escaped character removed; the
                // tags keep the trimmed id as read.
                String thumbnailId = videoId.replaceAll("\u0430", "");
                String title = this.loader.videoEntries.get(i).split("&&")[2].trim();
                String uploadTime = this.loader.videoEntries.get(i).split("&&")[3];
                String duration = this.loader.videoEntries.get(i).split("&&")[4];
                final View profBlogVidItem = this.loader.activity.inflater.inflate(R.layout.prof_blog_vid_item, null);
                profBlogVidItem.setTag(videoId);
                TextView videoTitle = profBlogVidItem.findViewById(R.id.title);
                TextView videoUploadTime = profBlogVidItem.findViewById(R.id.time);
                final TextView videoDuration = profBlogVidItem.findViewById(R.id.duration);
                final ImageView imageViewImage = profBlogVidItem.findViewById(R.id.image);
                videoTitle.setText(title);
                videoUploadTime.setTag(uploadTime);
                long timeMillis = 0L;
                try {
                    // Seconds become milliseconds, so "120" gives 120000; non-numeric text leaves
                    // 0, and the time label is then left unset.
                    timeMillis = Long.parseLong(uploadTime) * 1000L;
                } catch (NumberFormatException e) {
                }
                if (timeMillis != 0) {
                    videoUploadTime.setText(this.loader.activity.formatDate(timeMillis));
                }
                videoDuration.setText(duration);
                this.loader.activity.loadVideoThumb(imageViewImage, thumbnailId);
                imageViewImage.setTag(this.loader.videoEntries.get(i));
                imageViewImage.setOnClickListener(new VideoItemClickListener(this));
                View videoDelete = profBlogVidItem.findViewById(R.id.cancel);
                videoDelete.setTag(videoId);
                videoDelete.setOnClickListener(new VideoDeleteClickListener(this, profBlogVidItem));
                this.loader.listLayout.addView(profBlogVidItem);
            }
            // hide the loading view; show the empty view only when no item was added
            int childCount = this.loader.listLayout.getChildCount();
            this.loader.loadingView.setVisibility(View.GONE);
            this.loader.emptyView.setVisibility(childCount != 0 ? View.GONE : View.VISIBLE);
        }
    }
}
