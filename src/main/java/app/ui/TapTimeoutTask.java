package app.ui;

// posts the "confirm single tap" message after a second tap does not arrive
public final class TapTimeoutTask implements Runnable {
    public final VideoSwiperAdapter owner;

    public TapTimeoutTask(VideoSwiperAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VideoSwiperAdapter holder = owner;

        // Sends the single-tap message only if no second tap arrived. After a double tap the count
        // is already 0.
        if (holder.currentPage == 1) {
            holder.handler.sendEmptyMessage(3750);
        }

        // Always resets, ending the tap sequence.
        this.owner.currentPage = 0;
    }
}
