package launch;

// Told how an asynchronous intent launch went.
public interface LaunchCallback {
    void onResult(boolean success);

    void onStatus(int status);
}
