package app.auth.proto;

/** Key material with the URL of its key type. */
public interface KeyData {
    String getTypeUrl();
}
