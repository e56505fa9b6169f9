/*
 * Supplies its setting's int value, boxed as an Integer, through the injection Provider interface.
 */
package ads.core;

import javax.inject.Provider;

// Provides a setting's value.
public final class SettingsProvider implements Provider {
    public final Setting config;

    public SettingsProvider(Setting config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config.value;
    }
}
