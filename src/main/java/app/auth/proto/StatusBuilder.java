/*
 * Builds StatusMessage messages, starting from StatusMessage's default instance.
 */
package app.auth.proto;

/** Builder of StatusMessage. */
public final class StatusBuilder extends BaseBuilder {
    public StatusBuilder() {
        super(StatusMessage.getDefaultInstance());
    }
}
