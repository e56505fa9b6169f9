package app.auth.proto;

/** Marks a generated lite message type. */
public interface MessageFactory {
}
