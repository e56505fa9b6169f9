package ads.core;

// A resource guarded by lock/unlock, with a prepare step before first use.
public interface LockableResource {
    void lock();

    void unlock();

    void prepare();
}
