/*
 * A BaseBuilder that starts from KeyInfo's default instance.
 */
package app.auth.proto;

/** Builder of KeyInfo. */
public final class KeyInfoBuilder extends BaseBuilder {
    public KeyInfoBuilder(int mode) {
        super(KeyInfo.getDefaultInstance());
    }
}
