/*
 * Builds ProviderInfo messages, starting from ProviderInfo's default instance.
 */
package app.auth.proto;

/** Builder of ProviderInfo. */
public final class ProviderInfoBuilder extends BaseBuilder {
    public ProviderInfoBuilder(int mode) {
        super(ProviderInfo.getDefaultInstance());
    }
}
