package ads.core;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;

// The ad code's shared executors.
public final class ExecutorPool {
    // Background work: a pool of daemon threads made as needed.
    public static final ListeningExecutorService background = MoreExecutors.listeningDecorator(
            Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).setNameFormat("AdBackground-%d").build()));
}
