package app.auth.proto;

/** Names the key type of the data encryption keys an envelope cipher makes. */
public interface DataKeyTemplate {
    String getTypeUrl();
}
