package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.blogvlog.PlayerActivity;

/**
 * Callback for the effect overlay. b() removes effectView from playerLayout2 and clears the field,
 * so later calls do nothing. a() ignores the resource.
 */
public final class PlayerOverlayCallback implements j3.f_2<e3.c_2> {
    public final PlayerActivity activity;

    @Override
    public final void b() {
        PlayerActivity playerActivity = activity;
        View view = playerActivity.effectView;
        if (view != null) {
            try {
                ViewGroup viewGroup = playerActivity.playerLayout2;
                viewGroup.removeView(view);
                // The field is cleared only after removeView succeeds. After a failure, effectView
                // keeps the view.
                activity.effectView = null;
            } catch (Exception e) {
            }
        }
    }

    public PlayerOverlayCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void a(Object o) {
        e3.c_2 resource = (e3.c_2) o;
    }
}
