package app.auth.proto;

/** Makes the keys and primitives of one key type. */
public interface KeyManager {
}
