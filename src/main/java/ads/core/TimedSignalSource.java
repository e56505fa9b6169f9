package ads.core;

import com.google.android.gms.common.util.Clock;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.ScheduledExecutorService;

// Stand-in for the ad SDK's timed signal source: keeps what it is built from.
public final class TimedSignalSource {
    public final Clock clock;
    public final ScheduledExecutorService scheduledExecutor;
    public final ListeningExecutorService backgroundExecutor;

    public TimedSignalSource(Clock clock, ScheduledExecutorService scheduledExecutor, ListeningExecutorService backgroundExecutor) {
        this.clock = clock;
        this.scheduledExecutor = scheduledExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }
}
