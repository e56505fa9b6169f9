package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;

/**
 * Reads the ad description from activity.adUnitId, loads its image into a newly inflated ad
 * dialog, and queues an AdShowTask on the UI thread.
 */
public final class PlayerThumbLoader implements Runnable {
    public final PlayerActivity activity;

    @Override
    public final void run() {
        // adUnitId needs at least five "~"-separated fields, and field 2 must be an integer.
        // Otherwise this throws. Example: "x~pic.gif~5~v~u" gives image "pic.gif", delay 5, view
        // id "v", url "u"; field 0 is ignored.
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
        // Any name containing "gif" anywhere takes this path. Here the show task is queued from
        // the listener, not straight away.
        if (adImageName.contains("gif")) {
            final j3.f_2<e3.c_2> listener = new j3.f_2<e3.c_2>() {
                @Override
                public final void a(Object resource) {
                    activity.runOnUiThread(new AdShowTask(adShowDelay, activity, adUrl, viewId));
                }

                @Override
                public final void b() {
                    activity.rootLayout.setVisibility(View.GONE);
                    activity.adContainer = null;
                    activity.handleAdEvent("error", false);
                }
            };
            com.bumptech.glide.b_2.d(activity.appContext).k()
                    .D(adImageUrl)
                    .e(t2.l_2.b)
                    .l(PlayerActivity.imageSize, activity.imageHeight)
                    .w(listener)
                    .A(amIV);
        } else {
            // Загрузка статической картинки
            com.bumptech.glide.b_2.d(activity.appContext).m(adImageUrl)
                    .e(t2.l_2.b)
                    .A(amIV);
            // For static images the show task is queued without waiting for the load to finish.
            activity.runOnUiThread(new AdShowTask(adShowDelay, activity, adUrl, viewId));
        }
    }

    public PlayerThumbLoader(PlayerActivity activity) {
        this.activity = activity;
    }
}
