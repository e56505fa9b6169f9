/*
 * Builder for Settings, seeded with its default instance; the int argument is ignored.
 */
package app.auth.proto;

public final class SettingsBuilder extends BaseBuilder {
    public SettingsBuilder() {
        super(Settings.getDefaultInstance());
    }

    public SettingsBuilder(int i) {
        this();
    }
}
