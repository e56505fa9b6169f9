package app.ui;

import com.zenlabex.blogvlog.MainActivity2;

/**
 * Started on its own thread when the text config puts the app into preview mode
 * (MainActivity2.handleErrorType "previewFeik"): with the preview notice shown, the feed is loaded
 * on the UI thread as on a normal start.
 */
public final class SidFetcher implements Runnable {
    public final MainActivity2 activity;

    public SidFetcher(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new RefreshRunnable(this.activity));
    }
}
