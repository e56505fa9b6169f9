/*
 * Shows an ad overlay inside a PlayerActivity when run. If the activity holds an adContainer, it
 * pauses the player when an ad is pending, hides rootLayout and attaches the container to
 * playerLayout2. It then wires the container's cancel and click views, reveals the cancel view
 * after delaySeconds and reports a Show event; without a container it only hides rootLayout.
 * Cancel detaches the container, nulls adContainer and calls handleAdEvent("finish", false). Click
 * reports a Click event, cancels adFailTask and opens adUrl.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlabex.blogvlog.PlayerActivity;
import com.zenlabex.blogvlog.R;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public final class AdShowTask implements Runnable {
    
    public final PlayerActivity activity;
public final String yandexEventTag;
public final String adUrl;
/**
 * Seconds before the cancel view is made visible; multiplied by 1000 for postDelayed, so 5 gives a
 * 5000 ms wait.
 */
public final int delaySeconds;

/**
 * delaySeconds comes first here, unlike the field order, so callers must pass the arguments in
 * this order.
 */
public AdShowTask(int delaySeconds,PlayerActivity activity, String yandexEventTag, String adUrl) {
        this.activity = activity;
        this.yandexEventTag = yandexEventTag;
        this.adUrl = adUrl;
        this.delaySeconds = delaySeconds;
    }

@Override
public final void run() {
        if (activity.adContainer != null) {
            // Only a pending ad saves state and pauses the player; otherwise playback is left as
            // it is while the overlay is shown.
            if (activity.adPending) {
                activity.saveAdState();
                activity.youTubePlayer.pause();
            }

            activity.showControls();
            activity.rootLayout.setVisibility(View.GONE);
            activity.getClass();
            activity.playerLayout2.addView(activity.adContainer);

            // Captured as a final local so the delayed Runnable below can make this same view
            // visible later.
            final View view = activity.adContainer.findViewById(R.id.cancel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a second tap after the container has already been removed and
                    // nulled.
                    if (activity.adContainer != null) {
                        activity.playerLayout2.removeView(activity.adContainer);
                        activity.adContainer = null;
                        activity.handleAdEvent("finish", false);
                        activity.rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            activity.adContainer.findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Events are reported only when metricsEnabled; reporting errors are ignored.
                    if (activity.metricsEnabled) {
                        try {
                            Map<String, Object> eventParams = new HashMap<>();
                            eventParams.put("Click", 1);
                            YandexMetrica.reportEvent(yandexEventTag, eventParams);
                        } catch (Exception e) {
                        }
                    }
                    // Stops the queued adFailTask so it cannot run after the user has followed the
                    // ad link.
                    activity.handler.removeCallbacks(activity.adFailTask);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(adUrl));
                    // If no app can handle the URL, the exception is swallowed and the ad overlay
                    // stays on screen.
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });

            // With delaySeconds 3, the cancel view appears after 3000 ms.
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                }
            }, delaySeconds * 1000);


            // Auto-hide is scheduled only in adMode 3 with autoHideDa set; the click handler above
            // cancels it.
            if (activity.adMode == 3 && activity.autoHideDa) {
                activity.handler.postDelayed(activity.adFailTask, activity.adDelayMillis);
            }

            if (activity.metricsEnabled) {
                try {
                    Map<String, Object> eventParams = new HashMap<>();
                    eventParams.put("Show", 1);
                    YandexMetrica.reportEvent(yandexEventTag, eventParams);
                } catch (Exception e) {
                }
            }
        } else {
            // With no container, the root layout is still hidden.
            activity.rootLayout.setVisibility(View.GONE);
        }
    }
}
