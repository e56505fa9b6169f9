package ads.core;

import client.ClientConfig;

public final class SignalFutureProvider implements SignalSource {
    public final FutureExecutor source;

    public SignalFutureProvider(BackgroundExecutor executor) {
        this.source = executor;
    }

    @Override
    public final FutureResult get() {
        CompletedFuture imprLevel = FutureUtils.immediate(null);
        Flag flag = Flags.signalFlag;
        if ((Boolean) ClientConfig.instance.flags.getValue(flag)) {
            imprLevel = FutureUtils.immediate(null);
        }
        CompletedFuture guid = FutureUtils.immediate(null);
        FutureList combinedFuture = FutureLists.of(new FutureResult[]{imprLevel, guid});
        SignalCombiner combiner = new SignalCombiner(imprLevel, guid);
        return new CombinedFuture(combinedFuture, true, ExecutorPool.background, combiner);
    }

    @Override
    public final int getId() {
        return 47;
    }
}
