/*
 * Builds SessionInfo messages, starting from SessionInfo's default instance.
 */
package app.auth.proto;

/** Builder of SessionInfo. */
public final class SessionInfoBuilder extends BaseBuilder {
    public SessionInfoBuilder(int mode) {
        super(SessionInfo.getDefaultInstance());
    }
}
