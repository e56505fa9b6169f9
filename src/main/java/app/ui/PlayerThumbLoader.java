/*
 * Prepares an ad image for the player: it splits activity.adUnitId on '~', builds the image URL
 * from string resources, inflates dialog_dam into activity.adContainer and loads the image into it
 * with Glide. For a name containing "gif", an AdShowTask is posted to the UI thread only once the
 * GIF is ready, and a failed load hides rootLayout, clears adContainer and reports "error". For
 * other images the AdShowTask is posted straight away, before the load finishes. Neither path uses
 * the disk cache.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PlayerThumbLoader implements Runnable {
    public final PlayerActivity activity;

    @Override
    public final void run() {
        // adUnitId needs at least five parts, e.g. "x~ad.gif~5~v1~link" gives name ad.gif, delay
        // 5, view id v1 and link; fewer parts throw ArrayIndexOutOfBoundsException and a
        // non-numeric delay throws NumberFormatException.
        String[] adParts = activity.adUnitId.split("~");
        final String adImageName = adParts[1];
        final int adShowDelay = Integer.parseInt(adParts[2]);
        final String viewId = adParts[3];
        final String adUrl = adParts[4];
        // Формируем путь к изображению
        String adImageUrl = "http://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) +
                "/base/" + activity.getResources().getString(R.string.app_abrv) + "/_images/" + adImageName;
        // Загружаем в контейнер шаблон диалога для сообщения программы и настраиваем его отображение:
        activity.adContainer = (FrameLayout) activity.inflater.inflate(R.layout.dialog_dam, null);
        // По id находим в шаблоне картинку
        ImageView amIV = activity.adContainer.findViewById(ru.evtatia.sdk.auth.R.id.image);
        // The match is case-sensitive and may fall anywhere in the name, not only in the
        // extension.
        if (adImageName.contains("gif")) {
            final RequestListener<GifDrawable> listener = new RequestListener<GifDrawable>() {
                @Override
                public final boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    activity.runOnUiThread(new AdShowTask(adShowDelay, activity, adUrl, viewId));
                    // Returning false lets Glide still place the resource, or on failure the error
                    // drawable, on the target.
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    activity.rootLayout.setVisibility(View.GONE);
                    activity.adContainer = null;
                    activity.handleAdEvent("error", false);
                    return false;
                }
            };
            Glide.with(activity.appContext).asGif()
                    .load(adImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(PlayerActivity.imageSize, activity.screenHeight)
                    .listener(listener)
                    .into(amIV);
        } else {
            // Загрузка статической картинки
            Glide.with(activity.appContext).load(adImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(amIV);
            activity.runOnUiThread(new AdShowTask(adShowDelay, activity, adUrl, viewId));
        }
    }

    public PlayerThumbLoader(PlayerActivity activity) {
        this.activity = activity;
    }
}
