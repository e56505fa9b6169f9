package security;

/** Whether the app is in the foreground; a ForegroundObserver on a lifecycle keeps it current. */
public class ForegroundTracker {
    public boolean isForeground;
}
