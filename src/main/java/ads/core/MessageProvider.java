package ads.core;

import inject.Checks;

public final class MessageProvider implements Supplier {
    @Override
    public final Object get() {
        BackgroundExecutor backgroundExecutor = ExecutorPool.background;
        Checks.checkProvided(backgroundExecutor);
        return new ExecutorBoundSource(backgroundExecutor);
    }
}
