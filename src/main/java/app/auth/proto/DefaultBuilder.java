/*
 * Builder seeded from the Defaults default instance; both constructors behave identically.
 */
package app.auth.proto;

public final class DefaultBuilder extends BaseBuilder {
    public DefaultBuilder() {
        super(Defaults.getDefaultInstance());
    }

    public DefaultBuilder(int mode) {
        super(Defaults.getDefaultInstance());
    }
}
