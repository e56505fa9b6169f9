package ads.core;

// A task that calls into a remote object when run.
public abstract class GuardedTask implements Runnable {
    public abstract void invokeRemote();

    @Override
    public final void run() {
        invokeRemote();
    }
}
