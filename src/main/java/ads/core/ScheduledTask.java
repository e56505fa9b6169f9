/*
 * Keeps the dependencies it is built with in final fields and uses none of them here. The task
 * executor runs each task on the calling thread, unlike the scheduled and background executors.
 */
package ads.core;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.ScheduledExecutorService;

// Stand-in for the ad SDK's scheduled task: keeps what it is built from.
public final class ScheduledTask {
    public final TaskExecutor taskExecutor;
    public final Context context;
    public final ScheduledExecutorService scheduledExecutor;
    public final ListeningExecutorService backgroundExecutor;
    /**
     * An Integer rather than an int, so a null is kept as given.
     */
    public final Integer setting;

    public ScheduledTask(TaskExecutor taskExecutor, Context context, ScheduledExecutorService scheduledExecutor, ListeningExecutorService backgroundExecutor, Integer setting) {
        this.taskExecutor = taskExecutor;
        this.context = context;
        this.scheduledExecutor = scheduledExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.setting = setting;
    }
}
