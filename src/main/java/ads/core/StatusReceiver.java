package ads.core;

// Receives a status.
public interface StatusReceiver {
    void receive(Object status);
}
