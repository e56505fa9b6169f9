/*
 * Message pairing an int version with a nested Settings2, with a default instance registered at
 * class load; parseFrom decodes bytes against that instance, newBuilder starts from it, and
 * dynamicMethod answers the base class's requests for instances, builders and field info.
 */
package app.auth.proto;

public final class VersionedSettings extends BaseMessage implements MessageFactory {
    private int version;
    private Settings2 settings;

    private static final VersionedSettings defaultInstance;

    static {
        defaultInstance = new VersionedSettings();
        BaseMessage.registerDefaultInstance(VersionedSettings.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Argument 1 returns the byte 1, 3 field info, 4 a new instance, 5 a
        // VersionedSettingsBuilder, 6 the default; anything else returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"", ""};
                return new RawMessageInfo(defaultInstance, "", fields);
            case 3:
                return new VersionedSettings();
            case 4:
                return new VersionedSettingsBuilder(0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static VersionedSettingsBuilder newBuilder() {
        return (VersionedSettingsBuilder) defaultInstance.createBuilder();
    }

    public static VersionedSettings getDefaultInstance() {
        return defaultInstance;
    }

    public static VersionedSettings parseFrom(ByteString data, ExtensionRegistry registry) {
        return (VersionedSettings) BaseMessage.parseMessage(defaultInstance, data, registry);
    }

    public static void setSettings(VersionedSettings __this, Settings2 value) {
        __this.settings = value;
    }

    public static void setVersion(VersionedSettings __this, int value) {
        __this.version = value;
    }

    public final int getVersion() {
        return this.version;
    }

    public final Settings2 getSettings() {
        // An unset or null-assigned settings field reads as Settings2.getDefaultInstance(), so
        // callers get that in place of the null even after setSettings(this, null).
        Settings2 result = this.settings;
        if (result == null) {
            result = Settings2.getDefaultInstance();
        }
        return result;
    }
}
