package app.auth.proto;

/** A cryptographic primitive made from a key. */
public interface Primitive {
}
