package app.auth.proto;

/** Describes a key to make. */
public interface KeyTemplate {
}
