/*
 * Signal source with id 47 that returns a future combining two component futures through a
 * SignalCombiner on the shared background executor.
 */
package ads.core;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import client.ClientConfig;

public final class SignalFutureProvider implements SignalSource {
    public final ListeningExecutorService source;

    public SignalFutureProvider(ListeningExecutorService executor) {
        this.source = executor;
    }

    @Override
    public final ListenableFuture get() {
        ListenableFuture imprLevel = Futures.immediateFuture(null);
        Flag flag = Flags.signalFlag;
        if ((Boolean) ClientConfig.instance.flags.getValue(flag)) {
            imprLevel = Futures.immediateFuture(null);
        }
        ListenableFuture guid = Futures.immediateFuture(null);
        // whenAllSucceed fails the combined future if any input fails; both inputs here are
        // already complete, so the combiner runs once the executor schedules it.
        ImmutableList combinedFuture = ImmutableList.of(imprLevel, guid);
        SignalCombiner combiner = new SignalCombiner(imprLevel, guid);
        // all must succeed before the combiner runs on the background executor
        return Futures.whenAllSucceed(combinedFuture).call(combiner, ExecutorPool.background);
    }

    @Override
    public final int getId() {
        return 47;
    }
}
