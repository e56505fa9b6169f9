/*
 * Keeps the signal sources, the request information and the two executors it is built with in
 * final fields; nothing here reads them.
 */
package ads.core;

import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.ScheduledExecutorService;

// Stand-in for the ad SDK's signal collector: keeps what it is built from.
public final class SignalCollector {
    public final SignalSources signalSources;
    /**
     * Wraps the ad request's information as a JSON object.
     */
    public final RequestInfo requestInfo;
    public final ScheduledExecutorService scheduledExecutor;
    public final ListeningExecutorService backgroundExecutor;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public SignalCollector(SignalSources signalSources, RequestInfo requestInfo, ScheduledExecutorService scheduledExecutor, ListeningExecutorService backgroundExecutor) {
        this.signalSources = signalSources;
        this.requestInfo = requestInfo;
        this.scheduledExecutor = scheduledExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }
}
