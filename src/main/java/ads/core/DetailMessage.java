package ads.core;

// The detail sub-message of a FlagMessage.
public final class DetailMessage {
}
