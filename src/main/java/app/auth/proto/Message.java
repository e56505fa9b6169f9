package app.auth.proto;

/** A lite message. */
public interface Message {
    BaseBuilder toBuilder();
}
