/*
 * Builds VersionedSettings messages, starting from the VersionedSettings default instance.
 */
package app.auth.proto;

/** Builder of VersionedSettings. */
public final class VersionedSettingsBuilder extends BaseBuilder {
    public VersionedSettingsBuilder(int mode) {
        super(VersionedSettings.getDefaultInstance());
    }
}
