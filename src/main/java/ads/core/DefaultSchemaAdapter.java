/*
 * Proto builder seeded with the config message's default instance.
 */
package ads.core;

public final class DefaultSchemaAdapter extends ProtoBuilder {
    public DefaultSchemaAdapter() {
        super(ConfigMessage.getDefaultInstance());
    }
}
