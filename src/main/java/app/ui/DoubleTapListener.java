package app.ui;

import android.os.Handler;
import android.view.View;

// counts taps: a single tap is confirmed after a delay, a double tap sends a message chosen by position
public final class DoubleTapListener implements View.OnClickListener {

    public final VideoSwiperAdapter tapTarget;

    public DoubleTapListener(VideoSwiperAdapter tapTarget) {
        this.tapTarget = tapTarget;
    }

    @Override
    public void onClick(View v) {
        VideoSwiperAdapter holder = tapTarget;
        // currentPage serves as the tap counter. TapTimeoutTask and the double-tap branch reset it
        // to 0.
        holder.currentPage++;
        // The Handler binds to the looper of the thread running onClick.
        Handler handler = new Handler();
        TapTimeoutTask timeoutTask = new TapTimeoutTask(holder);
        int tapCount = holder.currentPage;

        if (tapCount == 1) {
            // possible second tap, wait 300ms
            handler.postDelayed(timeoutTask, 300);
        } else if (tapCount == 2) {
            // double tap: message depends on the offset compared with the item width
            if (holder.scrollOffset <= holder.itemWidth) {
                holder.handler.sendEmptyMessage(4568);
            } else {
                holder.handler.sendEmptyMessage(4569);
            }
            // Resetting makes the pending timeout see 0, so it sends no single-tap message.
            holder.currentPage = 0;
        }
    }
}
