package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

/**
 * Shows the app's own banner for a banner unit id containing "dam" (PlayerActivity.showRandomAd),
 * the banner counterpart of PlayerThumbLoader. The id has the same "~" fields: the image name in
 * field 1 and the link in field 4. The image goes into ayaButtonsFrame in place of the banners
 * there; a tap opens the link.
 */
public final class BannerLoader implements Runnable {
    public final PlayerActivity activity;

    public BannerLoader(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String[] parts = activity.currentAdUnitId.split("~");
            String imageUrl = "http://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) +
                    "/base/" + activity.getResources().getString(R.string.app_abrv) + "/_images/" + parts[1];
            final String link = parts[4];
            ImageView banner = new ImageView(activity);
            banner.setAdjustViewBounds(true);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            banner.setLayoutParams(params);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            Glide.with(activity.appContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(banner);
            activity.removeBannerAds();
            activity.ayaButtonsFrame.addView(banner);
        } catch (Exception e) {
            // A malformed id is handled like a banner that failed to load.
            PlayerActivity.handleAdError(activity);
        }
    }
}
