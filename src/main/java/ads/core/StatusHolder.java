package ads.core;

// Holds a status to hand on to a StatusReceiver.
public final class StatusHolder {
    public final Object status;

    public StatusHolder(Object status) {
        this.status = status;
    }
}
