/*
 * Plays a click animation on a list item and, only after it ends, hands the tapped position to the
 * main screen. The position travels through the static MainActivity2.pendingTaps field, and the
 * handler is only woken with message 777, so its handler must read pendingTaps.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;

public final class AnimatedItemClickListener implements View.OnClickListener {
    public final StateAdapter holder;
    public final int position;

    public AnimatedItemClickListener(StateAdapter stateAdapter, int i) {

        holder = stateAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(holder.context, R.anim.anim_rec_item);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set before sending so the handler already sees this position; a later tap
                // overwrites it.
                MainActivity2.pendingTaps = position;
                holder.handler.sendEmptyMessage(777);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }
}
