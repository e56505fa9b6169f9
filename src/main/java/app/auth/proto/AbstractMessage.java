package app.auth.proto;

/** Common base of the lite messages. */
public abstract class AbstractMessage implements Message {
}
