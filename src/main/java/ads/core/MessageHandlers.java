package ads.core;

// Shared message handlers.
public final class MessageHandlers {
    // Takes a message and does nothing with it.
    public static final MessageHandler DEFAULT = (map, object) -> {
    };
}
