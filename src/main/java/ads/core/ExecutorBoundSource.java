package ads.core;

import com.google.common.util.concurrent.ListeningExecutorService;

// Stand-in for the ad SDK's executor-bound message source: keeps its executor.
public final class ExecutorBoundSource {
    public final ListeningExecutorService executor;

    public ExecutorBoundSource(ListeningExecutorService executor) {
        this.executor = executor;
    }
}
