/*
 * Touch listener that stores the x coordinate where a finger lifts in the adapter's scrollOffset.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchXTracker implements View.OnTouchListener {

    public final VideoSwiperAdapter adapter;

    public TouchXTracker(VideoSwiperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. The listener always returns false, so the view still
        // handles the touch as usual.
        if (event.getAction() == 1) {
            this.adapter.scrollOffset = event.getX();
        }
        return false;
    }
}
