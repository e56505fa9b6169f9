package app.auth.proto;

/** One key of a keyset: its key data, status, output prefix and id. */
public interface KeyModel {
    KeyData getKeyData();

    int getKeySize();

    int getOutputPrefix();

    int getKeyId();
}
